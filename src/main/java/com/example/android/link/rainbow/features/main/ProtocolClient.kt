package com.example.android.link.rainbow.features.main

import app.context.MessageCodec
import app.context.ReceiverMessageHub
import app.core.network.transport.server.tcp.base.BaseServer as SocketClient
import app.util.log.Logger as AppLog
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
            // The frame decoder in front (ServerChannelInitializer) hands over one whole frame at
            // a time, so every readable byte is that frame; bytes that fail to parse are dropped.
            val data = ByteArray(dataBuf.readableBytes())
            dataBuf.readBytes(data)
            val packet = MessageCodec.decode(data)
            if (packet != null) {
                // Nothing is added to out, so later handlers never receive packets.
                ReceiverMessageHub.postIn(packet)
            }
        }

        override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
            super.exceptionCaught(ctx, cause)
            AppLog.error(cause)
        }
    }
}
