/*
 * Runs a BaseServer on a real Netty loopback socket and checks that it serves one client while
 * closing every other connection, then that close stops its event loop group and drops the served
 * client. The server is bound by hand with ServerChannelInitializer, and the served connection is
 * read back through the server's channel field.
 */
package app.parts

import app.context.ServerChannelInitializer
import app.core.network.transport.server.tcp.base.BaseServer
import io.netty.bootstrap.ServerBootstrap
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioServerSocketChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class BaseServerTest {

    /**
     * Polls every 10 ms for up to 5 s, then asserts the condition once more, so a wait that runs
     * out fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(condition())
    }

    /**
     * A read of -1 is end of stream, so true means the server closed this socket; the 5 s timeout
     * makes a socket left open throw instead of hanging the test.
     */
    private fun Socket.closedByPeer(): Boolean {
        soTimeout = 5000
        return getInputStream().read() == -1
    }

    @Test
    fun servesOneClientAtATimeAndCloseShutsItsGroup() {
        // Port 0 lets the system pick a free port, which is read back from the bound channel
        // below.
        val server = object : BaseServer("127.0.0.1", 0) {}
        server.group = NioEventLoopGroup(1)
        server.channelFuture = ServerBootstrap().group(server.group).channel(NioServerSocketChannel::class.java)
            .childHandler(ServerChannelInitializer(server)).bind(server.host, server.port).syncUninterruptibly()
        val port = (server.channelFuture!!.channel().localAddress() as InetSocketAddress).port

        Socket(server.host, port).use { first ->
            waitFor { server.channel != null }
            val served = server.channel
            // Each later connection is closed while the first is served, not only the next one.
            Socket(server.host, port).use { assertTrue(it.closedByPeer()) }
            Socket(server.host, port).use { assertTrue(it.closedByPeer()) }
            assertEquals(served, server.channel)
            // The first client is still being served, so its read waits out the short timeout
            // instead of returning -1.
            first.soTimeout = 300
            assertThrows(SocketTimeoutException::class.java) { first.getInputStream().read() }

            server.close()
            assertTrue(server.group!!.isTerminated)
            assertTrue(first.closedByPeer())
        }
    }
}
