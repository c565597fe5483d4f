package com.example.android.link.rainbow.features.main

import applog.core.AppLog
import com.example.android.link.rainbow.protocol.message.Packet
import com.example.android.link.rainbow.protocol.message.PacketDispatcher
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.ByteToMessageDecoder

abstract class ProtocolClient(host: String, port: Int) : SocketClient(host, port) {
    class Decoder : ByteToMessageDecoder() {
        // Reads everything readable as one packet and dispatches it if it parses.
        public override fun decode(
            ctx: ChannelHandlerContext,
            dataBuf: ByteBuf,
            out: MutableList<Any>
        ) {
            // Taking every readable byte means a packet split across reads, or several in one
            // read, is not framed, and bytes that fail to parse are dropped.
            val data = ByteArray(dataBuf.readableBytes())
            dataBuf.readBytes(data)
            val packet = Packet.parse(data)
            if (packet != null) {
                // Nothing is added to out, so later handlers never receive packets.
                PacketDispatcher.dispatch(packet)
            }
        }

        override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
            super.exceptionCaught(ctx, cause)
            AppLog.error(cause)
        }
    }
}
