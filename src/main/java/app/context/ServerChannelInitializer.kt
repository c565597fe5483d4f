package app.context

import app.core.network.transport.server.tcp.base.BaseServer
import com.example.android.link.rainbow.features.main.ProtocolClient
import io.netty.channel.ChannelInitializer
import io.netty.channel.socket.SocketChannel
import io.netty.handler.codec.LengthFieldBasedFrameDecoder

/**
 * Builds the client pipeline: the stream is cut into whole frames (16-byte header whose bytes
 * 12..15 give the payload length, as on USB), each frame is decoded and posted to the hub, the
 * client handler reports connect and disconnect to the client, and writes pass straight through.
 */
class ServerChannelInitializer(val client: BaseServer) : ChannelInitializer<SocketChannel>() {
    override fun initChannel(ch: SocketChannel) {
        // The decoder is first, so the protocol decoder only ever sees whole frames. A length
        // field of 100 gives a 116-byte frame, and the header is kept because nothing is stripped.
        ch.pipeline().addLast(
            LengthFieldBasedFrameDecoder(Int.MAX_VALUE, 12, 4, 0, 0),
            ProtocolClient.Decoder(), client.ClientHandler(), BaseServer.WriteHandler())
    }
}
