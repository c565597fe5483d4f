package app.base.core.common.kit.mirror.frame

import java.util.concurrent.LinkedBlockingQueue

/**
 * Encoded video frames waiting between the encoder's callback and StreamManager.sender.
 */
object FrameQueue {
    /**
     * The queue is unbounded, so adding a frame never waits for room.
     */
    @JvmField
    val queue = LinkedBlockingQueue<ByteArray>()
}
