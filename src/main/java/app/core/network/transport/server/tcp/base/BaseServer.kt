/*
 * Runs a Netty TCP server that serves one client at a time and exposes its lifecycle through
 * overridable hooks. ClientHandler claims the shared volatile channel slot when a connection
 * registers, closes other connections while the slot is taken, and frees it when the served
 * connection unregisters. Activation calls start, and exceptions are logged before onError runs.
 * close stops the bound channel from channelFuture, then the event loop group, skipping either
 * when null.
 */
package app.core.network.transport.server.tcp.base;

import io.netty.channel.Channel
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelOutboundHandlerAdapter
import io.netty.channel.ChannelPromise
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.handler.codec.http2.Http2Exception
import io.netty.util.concurrent.Future
import io.netty.util.concurrent.GenericFutureListener
import io.netty.util.internal.logging.InternalLoggerFactory
import io.netty.util.internal.logging.JdkLoggerFactory
import javax.net.ssl.SSLHandshakeException
import app.util.log.Logger as logger

abstract class BaseServer(val host: String, val port: Int) {
	@Volatile
	var channel: Channel? = null
	var channelFuture: ChannelFuture? = null
	var group: NioEventLoopGroup? = null


	open fun start() {

	}

	open fun prepare() {
	}

	open fun onConnected() {
	}

	open fun onDisconnected() {
	}

	open fun onError() {
	}

	/**
	 * Forwards every outbound message unchanged with its own promise, so writes pass through as if
	 * this handler were absent.
	 */
	class WriteHandler : ChannelOutboundHandlerAdapter() {
		override fun write(ctx: ChannelHandlerContext, msg: Any, promise: ChannelPromise) {
			ctx.write(msg, promise)
		}
	}

	inner class ClientHandler : ChannelInboundHandlerAdapter() {
		@Throws(Http2Exception::class, SSLHandshakeException::class)
		override fun channelActive(context: ChannelHandlerContext) {
			super.channelActive(context)
			start()
		}


		override fun channelRegistered(ctx: ChannelHandlerContext) {
			super.channelRegistered(ctx)
			logger.info("connected client $channel")

			// Only one client is served at a time; further connections are closed
			if (channel == null) {
				channel = ctx.channel()
				logger.info("client connected $channel")
				onConnected()
			} else {
				// Blocks until the rejected connection's close finishes, so its outcome can be
				// logged right away.
				val future = ctx.close().syncUninterruptibly()
				logger.warn("client close ${future.isSuccess}")
				if (!future.isSuccess) {
					logger.warn("client close failed ${future.cause()}")
				}
			}

		}

		override fun channelUnregistered(ctx: ChannelHandlerContext) {
			super.channelUnregistered(ctx)
			// A connection closed as a second client leaves the served client's slot alone.
			if (ctx.channel() != channel) return
			logger.info("client disconnected $channel")
			channel = null
			onDisconnected()
		}

		override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
			super.exceptionCaught(ctx, cause)
			logger.error(cause)
			onError()
		}
	}

	fun close() {
		try {
			if (channelFuture != null) {
				val channel = channelFuture!!.channel()
				if (channel.isActive) {
					// The listener is attached after syncUninterruptibly has returned, so the
					// future is already complete and the listener runs at once.
					channel.close().syncUninterruptibly().addListener(object : GenericFutureListener<Future<in Void?>> {
						override fun operationComplete(future: Future<in Void?>) {
							if (future.isSuccess) {
								logger.info("close success $host $port")
							} else {
								logger.info("failed to close $host $port")
							}
						}
					})
				}
			}

		} catch (e: Exception) {
			logger.error(e)
		}
		// The group is still shut down when closing the channel threw, because that exception is
		// caught above.
		if (group != null) {
			group!!.shutdownGracefully().syncUninterruptibly()
		}
	}

	init {
		// Switches Netty's internal logging to JDK logging for the whole process, on every
		// construction.
		InternalLoggerFactory.setDefaultFactory(JdkLoggerFactory.INSTANCE)
	}
}
