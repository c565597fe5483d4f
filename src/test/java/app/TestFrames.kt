package app

import android.os.Looper
import app.context.AppContextHolder
import app.context.MessageCodec
import app.context.ReceiverMessageHub
import app.util.bytesToInt
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * Captures the frames the app writes: points the USB accessory output stream at a temp file, so
 * MainActivity.sendData writes there (link mode other than 1), and splits what lands there by the
 * 16-byte header (magic, version, type, length).
 */
class TestFrames {
    class Frame(val type: Int, val payload: ByteArray)

    val file: File = File.createTempFile("frames", ".bin")

    init {
        AppContextHolder.outputStream = FileOutputStream(file)
    }

    fun frames(): List<Frame> {
        val bytes = file.readBytes()
        val frames = ArrayList<Frame>()
        var at = 0
        while (at + 16 <= bytes.size) {
            check(MessageCodec.isValidHeader(bytes.copyOfRange(at, at + 4))) { "no frame header at $at" }
            val type = bytesToInt(bytes.copyOfRange(at + 8, at + 12))
            val len = bytesToInt(bytes.copyOfRange(at + 12, at + 16))
            frames.add(Frame(type, bytes.copyOfRange(at + 16, at + 16 + len)))
            at += 16 + len
        }
        return frames
    }

    fun types(): List<Int> = frames().map { it.type }

    fun payloadsOf(type: Int): List<ByteArray> = frames().filter { it.type == type }.map { it.payload }

    fun close() {
        AppContextHolder.outputStream = null
        file.delete()
    }

    companion object {
        /** Runs what is queued on the hub's two threads and the main looper until it settles. */
        fun settle() {
            repeat(4) {
                shadowOf(ReceiverMessageHub.receiverThread.looper).idle()
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(ReceiverMessageHub.senderThread.looper).idle()
            }
        }
    }
}
