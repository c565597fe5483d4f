/*
 * Resolves a network service found by NSD and opens a TCP connection to it with Netty, then relays
 * the connection state. On success, a ConnectTask is built from the resolved host and port, stored
 * in NsManager.client, prepared, and connected through a Bootstrap on a one-thread event loop.
 * Starting and losing the link are reported to NsManager.listener and run
 * DebugStateUpdate/DebugStateClear on the main dispatcher. If the connect throws, the event loop
 * is shut down and the disconnect path runs directly.
 */
package app.context

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.util.log.Logger as AppLog
import com.example.android.link.rainbow.features.main.NsManager
import com.example.android.link.rainbow.features.main.ProtocolClient
import io.netty.bootstrap.Bootstrap
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioSocketChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NsdResolveListener: NsdManager.ResolveListener {

    override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        // Only logs, so no connection attempt or listener callback follows a failed resolve.
        AppLog.e("Resolve failed: ${errorCode}")
    }

    // Socket client for a resolved service; forwards connection state to the NSD state listener.
    class ConnectTask(val serviceInfo: NsdServiceInfo, hostString: String, port: Int) : ProtocolClient(hostString, port) {
        // Runs when the channel becomes active, that is once the TCP connect has completed.
        override fun start() {
            GlobalScope.launch(Dispatchers.Main) {
                DebugStateUpdate()
            }
            // The coroutine above is only launched, so onFound can run before DebugStateUpdate
            // does.
            NsManager.listener?.onFound(serviceInfo.getHost().hostAddress)
        }

        override fun onDisconnected() {
            GlobalScope.launch(Dispatchers.Main) {
                DebugStateUpdate()
            }
            GlobalScope.launch(Dispatchers.Main) {
                DebugStateClear()
            }
            NsManager.listener?.onStopped()
            // 8193 tells the activity that the link is down.
            ReceiverMessageHub.postIn(MessageWrapper(8193, false))
        }

    }

    override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
        AppLog.d("Resolve Succeeded. $serviceInfo")

        val task = ConnectTask(serviceInfo, serviceInfo.getHost().hostAddress, serviceInfo.getPort())
        // This is set before connecting, so NsManager.client holds this task even when the connect
        // fails.
        NsManager.client = task
        task.prepare()

        // The group is kept on the task so that the catch block below can shut it down.
        task.group = NioEventLoopGroup(1)
        try {
            val clientBootstrap = Bootstrap()
            clientBootstrap
                .channel(NioSocketChannel::class.java)
                .group(task.group)
                .remoteAddress(task.host, task.port)
                .option(ChannelOption.SO_REUSEADDR, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(ServerChannelInitializer(task))

            // syncUninterruptibly blocks this thread until the connect completes and throws on
            // failure, which sends control to the catch below.
            task.channelFuture = clientBootstrap.connect().syncUninterruptibly()
                .addListener(
                    ServerStartListener(task)
                )


        } catch (ex: Exception) {
            AppLog.d("failed to connect socket $ex")
            task.group?.shutdownGracefully()?.syncUninterruptibly()
            // This reuses the normal link-loss path, so listeners get onStopped even though start
            // never ran.
            task.onDisconnected()
        }
    }
}
