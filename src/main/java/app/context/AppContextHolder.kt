/*
 * Holds the shared USB accessory link and runs a thread that reads framed messages from it. The
 * read thread takes the descriptor from the shared fields and reads a 16-byte header, then checks
 * it. It then reads the payload whose length the header carries, rebuilds the frame and posts each
 * decoded message to the receiver hub. Any exception in the read loop closes and clears every
 * shared link field and posts a link-down message. The descriptor must be set before the thread
 * starts, or run returns without reading.
 */
package app.context

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.ParcelFileDescriptor
import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.util.bytesToInt
import app.util.log.Logger
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

object AppContextHolder {
    var context: Context? = null
    var usbManager: UsbManager? = null
    var accessory: UsbAccessory? = null
    var fileDescriptor: ParcelFileDescriptor? = null
    var outputStream: FileOutputStream? = null
    /**
     * Cleared to false when the read thread tears down the link.
     */
    var ready = false

    var readThread: Android? = null

    /** Brings the connect screen up from the held context; the app.context click actions call it. */
    fun navigate() {
        val context = context ?: return
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    class Android : Thread() {
        @Volatile
        var running = false
        override fun run() {
            super.run()
            Logger.debug("Read data thread started")
            // With no descriptor held the thread ends at once and running stays false.
            val fd = fileDescriptor?.fileDescriptor ?: return
            FileInputStream(fd).buffered(1024).use { iss->
                try {
                    running = true
                    while (running) {
                        val header = readPayload(iss, 16)
                        val headLen = header.size
                        Logger.debug("data read len $headLen")
                        // End of stream, even part way through a header: the accessory is gone, so tear down like a failed read.
                        if (headLen < 16) throw EOFException()

                        Logger.log("data read ${header.joinToString(transform = ByteFunction.ZERO)}")
                        if (MessageCodec.isValidHeader(header)) {
                            // Payload length is carried in header bytes 12..15
                            val contentLen = bytesToInt(byteArrayOf(header[12], header[13], header[14], header[15]))
                            // Keeps 16 + contentLen within Int range: the largest length accepted
                            // is Int.MAX_VALUE - 16, 2147483631. On a skip the payload is not
                            // read, so the next loop reads its bytes as a header.
                            if (contentLen < 0 || contentLen > Int.MAX_VALUE - 16) {
                                Logger.debug("invalid content length $contentLen")
                                continue
                            }
                            // If the stream ends early this returns fewer bytes than contentLen,
                            // and the shorter frame still goes to decode.
                            val content = readPayload(iss, contentLen)
                            Logger.log("content read size ${content.size}")
                            Logger.log("content read ${content.joinToString(transform = ByteFunction.ONE)}")

                            // Reassemble header and payload into one frame
                            val frame = ByteArray(16 + content.size)
                            header.copyInto(frame)
                            content.copyInto(frame, 16)

                            // A null result drops the frame without notice.
                            val packet = MessageCodec.decode(frame)
                            if (packet != null) {
                                ReceiverMessageHub.postIn(packet)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    iss.close()
                    Logger.log("clearAccessory")
                    ready = false
                    // If readThread refers to this thread, this ends the loop, and the interrupt
                    // only sets its flag.
                    readThread?.apply {
                        running = false
                        interrupt()
                    }
                    fileDescriptor?.close()
                    outputStream?.flush()
                    outputStream?.close()
                    fileDescriptor = null
                    readThread = null
                    accessory = null
                    outputStream = null
                    // 8193 tells the activity that the link is down.
                    ReceiverMessageHub.postIn(MessageWrapper(8193, false))
                }
                // Runs after the loop stops or after teardown; after teardown fileDescriptor is
                // already null, so nothing is closed twice.
                fileDescriptor?.close()
            }
        }

        /**
         * Reads up to length bytes in chunks of at most 1024 and stops early at end of stream. For
         * example, 2500 reads 1024, 1024, then 452, and 0 returns an empty array without reading.
         */
        private fun readPayload(input: InputStream, length: Int): ByteArray {
            val out = ByteArrayOutputStream(minOf(length, 1024))
            val chunk = ByteArray(minOf(length, 1024))
            var remaining = length
            while (remaining > 0) {
                val n = input.read(chunk, 0, minOf(remaining, chunk.size))
                if (n < 0) break
                out.write(chunk, 0, n)
                remaining -= n
            }
            return out.toByteArray()
        }
    }
}
