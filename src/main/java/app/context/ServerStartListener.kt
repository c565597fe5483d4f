/*
 * A connect-future listener that only logs, naming the client's host and port in both outcomes.
 */
package app.context

import app.core.network.transport.server.tcp.base.BaseServer
import app.util.log.Logger
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelFutureListener

/**
 * Logs how the client's connect attempt ended.
 */
class ServerStartListener(val client: BaseServer) : ChannelFutureListener {
    override fun operationComplete(future: ChannelFuture) {
        if (future.isSuccess) {
            Logger.info("connected to ${client.host}:${client.port}")
        } else {
            // The cause goes in through its toString, so the log shows its class and message but
            // no stack trace.
            Logger.warn("failed to connect ${client.host}:${client.port} ${future.cause()}")
        }
    }
}
