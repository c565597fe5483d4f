package headunit

import app.context.MessageCodec
import app.util.bytesToInt
import com.cyvivik.android.zlink.rainbow.proto.`HeartbeatProto$HeartbeatMsg` as HeartbeatMsg
import com.cyvivik.android.zlink.rainbow.proto.`InitInfoProto$InitInfoMsg` as InitInfoMsg
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlin.concurrent.thread

/**
 * Stand-in for the car head unit, which these machines lack: a TCP server on a loopback port that
 * speaks the app's framing (16-byte header FF FF FF 10 | version | type | length, then the
 * protobuf-lite payload, packed by the app's own MessageCodec). On connect it sends 2312 InitInfoMsg
 * with its width and height, then a 2313 heartbeat once a second; it prints every frame it receives
 * (type, length) and answers none of them.
 */
class HeadUnit(val width: Int = 1920, val height: Int = 720) : AutoCloseable {
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    val port: Int get() = server.localPort
    @Volatile private var socket: Socket? = null

    /** Types of the frames received from the phone, in order. */
    val received: MutableList<Int> = Collections.synchronizedList(ArrayList())

    fun start(): HeadUnit {
        thread(isDaemon = true, name = "head-unit") { serve() }
        println("head unit: listening on 127.0.0.1:$port")
        return this
    }

    private fun serve() = try {
        server.accept().also { socket = it }.use { socket ->
            println("head unit: phone connected from ${socket.remoteSocketAddress}")
            val out = socket.getOutputStream()
            send(out, 2312, MessageCodec.pack(2312, InitInfoMsg.newBuilder()
                .setMessageId(2312).setHuWidth(width).setHuHeight(height).build()))
            thread(isDaemon = true, name = "head-unit-heartbeat") {
                try {
                    while (true) {
                        send(out, 2313, MessageCodec.pack(2313, HeartbeatMsg.newBuilder().setMessageId(2313).build()))
                        Thread.sleep(1000)
                    }
                } catch (e: Exception) {
                }
            }
            val input = DataInputStream(socket.getInputStream())
            val header = ByteArray(16)
            while (true) {
                input.readFully(header)
                val type = bytesToInt(header.copyOfRange(8, 12))
                val length = bytesToInt(header.copyOfRange(12, 16))
                input.readFully(ByteArray(length))
                println("head unit <- $type ($length bytes)")
                received.add(type)
            }
        }
    } catch (e: Exception) {
        println("head unit: link closed ($e)")
    }

    private fun send(out: OutputStream, type: Int, frame: ByteArray) = synchronized(out) {
        out.write(frame)
        out.flush()
        println("head unit -> $type (${frame.size - 16} bytes)")
    }

    override fun close() {
        server.close()
        socket?.close()
    }
}
