package app.link

import android.app.PendingIntent
import android.content.Intent
import android.hardware.usb.UsbManager
import android.os.ParcelFileDescriptor
import app.TestFrames
import app.context.AppContextHolder
import app.context.MessageCodec
import app.context.ReceiverMessageHub
import app.core.common.base.runtime.state.TrackerState
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.proto.`MirrorBtVerProto$bt_audio_ver` as bt_audio_ver
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UsbLinkTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()
    private val posted2311 = ArrayList<Any?>()

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        ReceiverMessageHub.registerSender<Any>(2311) { synchronized(posted2311) { posted2311.add(it) } }
    }

    @After
    fun tearDown() {
        Links.release()
        MainActivity.closeAccessory(activity)
        controller.destroy()
        TrackerState.mode = -1
    }

    private fun openFromTheUsbRow() {
        activity.binding.connectTypeUsbCl.performClick()
        activity.usbConnectPop!!.usbConnectConfirmBtn.performClick()
    }

    @Test
    fun headUnitFramesComeInOverTheAccessoryUntilItCloses() {
        MMKV.defaultMMKV().encode("adaptiveResolution", true)
        Links.accessoryFile().writeBytes(Links.frame(2312, 2312, 800, 480))
        Links.attach(granted = true)
        Links.sender.pause()

        val linkState = ArrayList<Any?>()
        ReceiverMessageHub.registerReceiver<Any>(8193) { synchronized(linkState) { linkState.add(it) } }

        openFromTheUsbRow()
        assertNotNull(AppContextHolder.readThread)
        // The head unit's 2312 reaches the init receiver; the end of the stream tears the accessory down and posts 8193.
        Links.waitFor { synchronized(linkState) { linkState.isNotEmpty() } }
        assertEquals(false, linkState.single())
        assertEquals(800, MMKV.defaultMMKV().getInt("DisplayWidth", 0))
        assertEquals(480, MMKV.defaultMMKV().getInt("DisplayHeight", 0))
        assertFalse(activity.isInitialized)
        assertNull(AppContextHolder.readThread)
        assertNull(AppContextHolder.fileDescriptor)
        assertNull(AppContextHolder.outputStream)
        assertFalse(AppContextHolder.ready)
        // The empty 2311 was posted out once the accessory was open.
        Links.release()
        Links.waitFor { synchronized(posted2311) { posted2311.isNotEmpty() } }
        assertArrayEquals(ByteArray(0), posted2311.single() as ByteArray)
    }

    @Test
    fun aHeaderThatArrivesInTwoReadsStillMakesOneFrame() {
        MMKV.defaultMMKV().encode("adaptiveResolution", true)
        val pipe = File.createTempFile("accessory", ".fifo").apply { delete() }
        assertEquals(0, ProcessBuilder("mkfifo", pipe.path).start().waitFor())
        val frame = Links.frame(2312, 2312, 800, 480)
        val headUnit = Thread {
            FileOutputStream(pipe).use { it.write(frame, 0, 8); it.flush(); Thread.sleep(200); it.write(frame, 8, frame.size - 8) }
        }.apply { start() }
        AppContextHolder.fileDescriptor = ParcelFileDescriptor.open(pipe, ParcelFileDescriptor.MODE_READ_ONLY)
        val linkDown = ArrayList<Any?>()
        ReceiverMessageHub.registerReceiver<Any>(8193) { synchronized(linkDown) { linkDown.add(it) } }

        AppContextHolder.readThread = AppContextHolder.Android().apply { start() }
        Links.waitFor { synchronized(linkDown) { linkDown.isNotEmpty() } }
        headUnit.join()
        pipe.delete()
        assertEquals(800, MMKV.defaultMMKV().getInt("DisplayWidth", 0))
        assertEquals(480, MMKV.defaultMMKV().getInt("DisplayHeight", 0))
    }

    @Test
    fun withoutPermissionTheRequestGoesOutAndItsGrantOpensTheAccessory() {
        Links.accessoryFile().writeBytes(ByteArray(0))
        Links.attach(granted = false)
        Links.sender.pause()

        openFromTheUsbRow()
        assertNull(AppContextHolder.readThread)
        val request = PendingIntent.getBroadcast(app, 0,
            Intent("com.cyvivik.android.permissions.USB_ACCESSORY_PERMISSION").setPackage(app.packageName),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        assertNotNull(request)

        // The system fills the answer into the mutable intent.
        Links.attach(granted = true)
        request.send(app, 0, Intent().putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true))
        ShadowLooper.idleMainLooper()
        Links.release()
        Links.waitFor { synchronized(posted2311) { posted2311.isNotEmpty() } }
    }

    @Test
    fun afterACancelledWifiSearchTheUsbRowOpensTheAccessoryAndCarriesFramesOut() {
        activity.bluetoothLiveData.stateLiveData.value = true
        activity.binding.connectTypeWifiCl.performClick()
        activity.wifiConnectPop!!.connectConfirmBtn.performClick()
        activity.connectingPop.cancelButton.performClick()
        ShadowLooper.idleMainLooper()
        Links.accessoryFile().writeBytes(ByteArray(0))
        Links.attach(granted = false)
        Links.sender.pause()
        val linkDown = ArrayList<Any?>()
        ReceiverMessageHub.registerReceiver<Any>(8193) { linkDown.add(it) }

        openFromTheUsbRow()
        Links.attach(granted = true)
        app.sendBroadcast(Intent("com.cyvivik.android.permissions.USB_ACCESSORY_PERMISSION").putExtra("permission", true))
        ShadowLooper.idleMainLooper()
        // The empty accessory ends at once; its 8193 resets the USB link, which tells the head unit 2329.
        repeat(500) { if (linkDown.isEmpty()) { Thread.sleep(10); shadowOf(ReceiverMessageHub.receiverThread.looper).idle() } }
        val out = TestFrames()
        TestFrames.settle()
        Links.receive(Links.frame(2313, 2313))
        assertEquals(listOf(2311, 2329, 2320), out.types())
        assertEquals(0, bt_audio_ver.parseFrom(out.payloadsOf(2329).single()).isFitBtAudio)
        out.close()
    }

    @Test
    fun cableStateIsDebouncedForASecondAndIgnoredOnWifi() {
        Links.receive(Links.frame(2312, 2312, 800, 480))
        assertTrue(activity.isConnected)
        val out = FileOutputStream(File.createTempFile("accessory", ".bin"))
        AppContextHolder.outputStream = out
        val usbState = Intent("android.hardware.usb.action.USB_STATE")

        TrackerState.mode = 1
        app.sendBroadcast(Intent(usbState).putExtra("connected", false))
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        assertTrue(activity.isConnected)

        TrackerState.mode = -1
        app.sendBroadcast(Intent(usbState).putExtra("connected", true))
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        app.sendBroadcast(Intent(usbState).putExtra("connected", false))
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS)
        // Only the newest state counts: the "connected" one would have closed the accessory by now.
        assertTrue(activity.isConnected)
        assertEquals(out, AppContextHolder.outputStream)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertFalse(activity.isConnected)
        assertNull(AppContextHolder.outputStream)
    }

    @Test
    fun failedWriteTearsTheAccessoryDown() {
        val file = File.createTempFile("accessory", ".bin")
        AppContextHolder.accessory = Links.accessory
        AppContextHolder.fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)
        AppContextHolder.outputStream = FileOutputStream(file).apply { close() }
        AppContextHolder.readThread = AppContextHolder.Android()
        AppContextHolder.ready = true

        MainActivity.sendData(activity, MessageCodec.pack(2320, ByteArray(0)))

        assertFalse(AppContextHolder.ready)
        assertNull(AppContextHolder.accessory)
        assertNull(AppContextHolder.fileDescriptor)
        assertNull(AppContextHolder.outputStream)
        assertNull(AppContextHolder.readThread)
    }
}
