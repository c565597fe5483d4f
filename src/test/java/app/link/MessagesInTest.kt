package app.link

import app.TestFrames
import app.context.AppContextHolder
import app.core.common.base.runtime.state.TrackerState
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MessagesInTest {
    private lateinit var out: TestFrames
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private val kv get() = MMKV.defaultMMKV()

    @Before
    fun setUp() {
        out = TestFrames()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        Links.release()
        MainActivity.closeAccessory(activity)
        controller.destroy()
        out.close()
        TrackerState.mode = -1
    }

    private fun pass(ms: Long) = repeat((ms / 100).toInt()) {
        Thread.sleep(100)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun initInfoBringsTheSessionUp() {
        kv.encode("adaptiveResolution", true)
        activity.connectingPop.showPopupWindow()
        assertTrue(activity.binding.connectTypeUsbCl.isShown)

        Links.receive(Links.frame(2312, 2312, 1280, 720))

        assertTrue(activity.isInitialized)
        assertTrue(activity.isConnected)
        assertFalse(activity.connectingPop.isShowing)
        activity.binding.executePendingBindings()
        assertFalse(activity.binding.connectTypeUsbCl.isShown)
        assertEquals(1280, kv.getInt("DisplayWidth", 0))
        assertEquals(720, kv.getInt("DisplayHeight", 0))
    }

    @Test
    fun displaySizeIsNotKeptWithoutAdaptiveResolution() {
        kv.encode("adaptiveResolution", false)
        Links.receive(Links.frame(2312, 2312, 1280, 720))
        assertTrue(activity.isInitialized)
        assertEquals(-1, kv.getInt("DisplayWidth", -1))
        assertEquals(-1, kv.getInt("DisplayHeight", -1))
    }

    @Test
    fun heartbeatIsAnsweredAndThreeSecondsOfSilenceReset() {
        Links.receive(Links.frame(2312, 2312, 800, 480))
        Links.receive(Links.frame(2313, 2313))
        assertEquals(listOf(2320), out.types())
        assertEquals(0, out.payloadsOf(2320).single().size)

        // The app times the silence by the wall clock, so real time passes along with the looper's.
        pass(2000)
        Links.receive(Links.frame(2313, 2313))
        pass(2000)
        assertTrue(activity.isConnected)
        pass(2500)
        assertFalse(activity.isConnected)
        assertEquals(0L, activity.lastHeartbeatTime)

        // The next heartbeat arms the watchdog again.
        Links.receive(Links.frame(2313, 2313))
        assertNotEquals(0L, activity.lastHeartbeatTime)
        assertTrue(activity.handler!!.hasCallbacks(activity.heartbeatTask!!))
    }

    @Test
    fun launcherVideoDisplayAndBluetoothAudioInfoAreKept() {
        Links.receive(Links.frame(2322, 2322, 5), Links.frame(2323, 2323, 2), Links.frame(2332, 1))
        assertEquals(5, kv.getInt("launcherApk", 0))
        assertTrue(activity.mirrorPending)
        Links.waitFor { kv.getInt("videoDisplay", 0) == 2 }

        Links.receive(Links.frame(2332, 0))
        assertFalse(activity.mirrorPending)
    }

    @Test
    fun badHeaderAndUnknownTypeAreDroppedAndTheAccessoryReadsOn() {
        out.close()
        val badHeader = ByteArray(16) { 7 }
        Links.accessoryFile().writeBytes(badHeader + Links.frame(9999, 1) + Links.frame(2322, 2322, 7))
        Links.attach(granted = true)
        Links.sender.pause()

        MainActivity.setupAccessory(activity, true)

        Links.waitFor { kv.getInt("launcherApk", 0) == 7 }
    }
}
