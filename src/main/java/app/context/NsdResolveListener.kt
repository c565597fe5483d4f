package app.context

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.socket.SocketClient
import io.netty.bootstrap.Bootstrap
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioSocketChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NsdResolveListener: NsdManager.ResolveListener {

    override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        AppLog.e("Resolve failed: ${errorCode}")
    }

    // Socket client for a resolved service; forwards connection state to the NSD state listener.
    class ConnectTask(val serviceInfo: NsdServiceInfo, hostString: String, port: Int) : SocketClient(hostString, port) {
        override fun connect() {
            // Posted to the main thread and run later, so the listener below is notified first, on
            // the calling thread.
            GlobalScope.launch(Dispatchers.Main) {
                DebugStateUpdate()
            }
            NsdState.mNsdStateListener.onConnected(serviceInfo.getHost().hostAddress)
        }

        override fun disconnect() {
            GlobalScope.launch(Dispatchers.Main) {
                DebugStateUpdate()
            }
            // Queued after the update above, so the clear runs after it on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                DebugStateClear()
            }
            NsdState.mNsdStateListener.onDisconnected()
        }

    }

    override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
        AppLog.d("Resolve Succeeded. $serviceInfo")

        val task = ConnectTask(serviceInfo, serviceInfo.getHost().hostAddress, serviceInfo.getPort())
        NsdState.pendingTask = task
        task.prepare()

        // A single event loop thread serves this task's one client channel.
        task.eventLoopGroup = NioEventLoopGroup(1)
        try {
            val clientBootstrap = Bootstrap()
            clientBootstrap
                .channel(NioSocketChannel::class.java)
                .group(task.eventLoopGroup)
                .remoteAddress(task.hostString, task.port)
                .option(ChannelOption.SO_REUSEADDR, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(ServerChannelInitializer(task))

            // syncUninterruptibly blocks this callback's thread until the connect attempt finishes
            // and rethrows its failure, which the catch below handles. The listener is added to an
            // already completed future, so it runs immediately.
            task.channelFuture = clientBootstrap.connect().syncUninterruptibly()
                .addListener(
                    ServerStartListener(task)
                )


        } catch (ex: Exception) {
            AppLog.d("failed to connect socket $ex")
            // Shut down the group created for this attempt so its event loop thread does not
            // outlive the failed connection, then report the disconnect.
            task.eventLoopGroup?.shutdownGracefully()?.syncUninterruptibly()
            task.disconnect()
        }
    }
}
