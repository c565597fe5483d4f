package app.base.core.common.kit.device.stream

import app.base.core.common.kit.mirror.frame.FrameQueue
import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.context.ReceiverMessageHub

object StreamManager {
    @JvmField
    val sender = Sender()

    /**
     * A thread that takes the frames from FrameQueue in order and posts each as 2305; the sender
     * MainActivity registers for 2305 packs and sends it.
     */
    class Sender {
        private var thread: Thread? = null

        // Only the newest thread is kept in thread, so stop() interrupts only that one.
        fun start() {
            thread = Thread({
                try {
                    while (true) {
                        // take() blocks while the queue is empty, so the thread waits instead of
                        // spinning, and frames leave in the order they were queued.
                        ReceiverMessageHub.postOut(MessageWrapper(2305, FrameQueue.queue.take()))
                    }
                } catch (e: InterruptedException) {
                    // stop() ends the loop.
                }
            }, "StreamSender").apply { start() }
        }

        fun stop() {
            // The interrupt wakes a blocked take() with InterruptedException, which ends the loop.
            thread?.interrupt()
            thread = null
        }
    }
}
