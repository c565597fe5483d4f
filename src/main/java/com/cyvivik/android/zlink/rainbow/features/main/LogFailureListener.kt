package com.cyvivik.android.zlink.rainbow.features.main

import app.util.log.Logger
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelFutureListener

/**
 * Logs the cause of a channel operation that did not succeed.
 */
object LogFailureListener : ChannelFutureListener {
    override fun operationComplete(future: ChannelFuture) {
        if (!future.isSuccess) {
            // A cancelled operation also lands here, with a CancellationException as its cause.
            Logger.error(future.cause())
        }
    }
}
