package app.link

import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import app.TestFrames
import app.context.MessageCodec
import app.context.ReceiverMessageHub
import com.google.protobuf.CodedOutputStream
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedLooper
import java.io.ByteArrayOutputStream
import java.io.File

/** What the link tests share: head-unit frames, the attached accessory and its file, waiting on the app's threads. */
object Links {
    val accessory = UsbAccessory("Zlink", "car", "head unit", "1.0", "", "0001")

    /** A frame as the head unit sends it: int32 proto fields 1, 2, … packed by the app's MessageCodec. */
    fun frame(type: Int, vararg fields: Int): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        fields.forEachIndexed { i, v -> out.writeInt32(i + 1, v) }
        out.flush()
        return MessageCodec.pack(type, bytes.toByteArray())
    }

    /** Hands frames to the hub as both transports do (decode, then postIn) and lets the app act on them. */
    fun receive(vararg frames: ByteArray) {
        frames.forEach { ReceiverMessageHub.postIn(MessageCodec.decode(it)!!) }
        TestFrames.settle()
    }

    /** The file the shadowed UsbManager.openAccessory opens: what the head unit wrote to the phone. */
    fun accessoryFile(): File =
        RuntimeEnvironment.getTempDirectory().createIfNotExists("usb-accessory").resolve("usb-accessory-file").toFile()

    fun attach(granted: Boolean) {
        val usb = shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager::class.java))
        usb.setAttachedUsbAccessory(accessory)
        if (granted) usb.grantPermission(accessory)
    }

    /** Holds what the app posts out, so the accessory file is only read, never written, while the read thread runs. */
    val sender: ShadowPausedLooper get() = shadowOf(ReceiverMessageHub.senderThread.looper) as ShadowPausedLooper

    fun release() {
        if (sender.isPaused) sender.unPause()
    }

    fun waitFor(what: () -> Boolean) {
        repeat(500) {
            if (what()) return TestFrames.settle()
            Thread.sleep(10)
            TestFrames.settle()
        }
        assertTrue("timed out", what())
    }
}
