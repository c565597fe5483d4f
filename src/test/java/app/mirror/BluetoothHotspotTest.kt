/*
 * Checks how the main activity follows Bluetooth A2DP, adapter and Wi-Fi broadcasts. With a
 * projection present, losing Bluetooth audio starts capturing the phone's sound and lowers the
 * music stream to its minimum. Regaining it releases the recorder and raises the stream to its
 * maximum. The tests also cover the Wi-Fi popup's hotspot button and confirm state, the Bluetooth
 * tip that opens the system settings, and checkHotspotState falling back to the Wi-Fi connection
 * when nothing is tethered. Each test calls start only after setting any state the activity must
 * see at launch. The audio source from setUp records each AudioRecord the app builds, so
 * waitForRecorder can reach it from the test thread.
 */
package app.mirror

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.AudioRecord
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.ShadowTethering
import app.core.lib.common.base.config.AppConfig
import app.core.lib.common.base.media.record.AudioRecorder
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.features.popupWindow.WifiConnectPop
import com.cyvivik.android.zplus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAudioCapture::class])
class BluetoothHotspotTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Null until start; tearDown destroys through ?. and so works either way.
     */
    private var controller: ActivityController<MainActivity>? = null
    private val activity get() = controller!!.get()
    /**
     * Filled from the capture thread and read from the test thread, so every access locks it.
     */
    private val records = ArrayList<AudioRecord>()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // the capture thread's reads: note each recorder, give no sound
        ShadowAudioRecord.setSourceProvider { record ->
            synchronized(records) { if (record !in records) records.add(record) }
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    // The 5 ms sleep keeps the capture loop from spinning while it returns no
                    // bytes.
                    Thread.sleep(5)
                    return 0
                }
            }
        }
    }

    @After
    fun tearDown() {
        // AudioRecorder is an object that outlives the activity, so it is stopped here explicitly.
        AudioRecorder.stop()
        ShadowAudioRecord.clearSource()
        controller?.destroy()
        // autoRecord is global and one test turns it off, so it is set back to true.
        AppConfig.autoRecord = true
        ShadowTethering.tethered = emptyArray()
    }

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Runs the messages already due on the main looper without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun a2dp(state: Int) {
        // The app's receivers handle the broadcast only when idle runs.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, state))
        idle()
    }

    private fun wifi(state: Int) {
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state))
        idle()
    }

    /**
     * null means no Bluetooth state has been reported yet, as in the adapter-off test.
     */
    private fun bluetooth() = MainActivity.getBluetoothLiveData(activity).stateLiveData.value

    private fun hotspot() = MainActivity.getHotspotLiveData(activity).stateLiveData.value

    private fun musicVolume(): Int = app.getSystemService(AudioManager::class.java).getStreamVolume(AudioManager.STREAM_MUSIC)

    /**
     * Polls real time for up to 5 s because the recorder is created on another thread; single()
     * then fails if more than one was built.
     */
    private fun waitForRecorder(): AudioRecord {
        val end = System.currentTimeMillis() + 5000
        while (synchronized(records) { records.isEmpty() }) {
            assertTrue("no capture started", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
        return synchronized(records) { records.single() }
    }

    /** The activity with a media projection from a screen-capture grant. */
    private fun withProjection() {
        // ProjectionGrant supplies the result data that a granted screen capture returns.
        activity.mediaProjection = activity.mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, ProjectionGrant().resultData())
    }

    @Test
    fun bluetoothAudioGoingAndComingStartsAndStopsTheSoundCapture() {
        // the A2DP proxy lists a connected headset when the app starts
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // BluetoothA2dp has no public constructor, so it is built by reflection to serve as the
        // proxy the adapter hands out.
        val proxy = ReflectionHelpers.callConstructor(
            BluetoothA2dp::class.java, ClassParameter.from(Context::class.java, app), ClassParameter.from(BluetoothAdapter::class.java, adapter)
        )
        shadowOf(proxy).addDevice(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"), BluetoothProfile.STATE_CONNECTED)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, proxy)
        // The proxy is set before start, so the activity's query at launch finds the connected
        // device.
        start()
        assertEquals(true, bluetooth())
        assertTrue(activity.btConnected)
        withProjection()

        a2dp(BluetoothA2dp.STATE_DISCONNECTED)
        assertEquals(false, bluetooth())
        assertFalse(activity.btConnected)
        // Losing A2DP with a projection present starts the capture and drops the music stream to
        // its minimum.
        val record = waitForRecorder()
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, record.recordingState)
        val audioManager = app.getSystemService(AudioManager::class.java)
        assertEquals(audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC), musicVolume())

        a2dp(BluetoothA2dp.STATE_CONNECTED)
        assertEquals(true, bluetooth())
        // STATE_UNINITIALIZED after reconnecting shows the recorder was released, not just
        // stopped.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, record.state)
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), musicVolume())
    }

    @Test
    fun theAdapterTurningOffCountsAsADisconnectOnlyAfterAConnect() {
        start()
        withProjection()
        // The same intent is sent twice, and only the second, sent after a connect, changes the
        // state.
        val off = Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
        app.sendBroadcast(off)
        idle()
        // null, not false: with no earlier connect, the adapter turning off is ignored.
        assertEquals(null, bluetooth())
        assertFalse(activity.audioRecordStarted)

        a2dp(BluetoothA2dp.STATE_CONNECTED)
        app.sendBroadcast(off)
        idle()
        assertEquals(false, bluetooth())
        // After a connect, STATE_OFF acts like an A2DP disconnect and starts the capture.
        assertTrue(activity.audioRecordStarted)
        waitForRecorder()
    }

    @Test
    fun withTheAudioControlFlagOffBluetoothChangesLeaveTheSoundAlone() {
        AppConfig.autoRecord = false
        start()
        withProjection()
        val volume = musicVolume()
        a2dp(BluetoothA2dp.STATE_DISCONNECTED)
        assertEquals(false, bluetooth())
        assertFalse(activity.audioRecordStarted)
        assertEquals(volume, musicVolume())
        // Gives a capture thread, had one started, time to register a recorder before checking
        // that none did.
        Thread.sleep(50)
        assertTrue(synchronized(records) { records.isEmpty() })
    }

    @Test
    fun withoutBluetoothTheWifiPopConfirmShowsTheTipWhichOpensTheBluetoothSettings() {
        start()
        MainActivity.getBinding(activity).connectTypeWifiCl.performClick()
        idle()
        val pop = activity.wifiConnectPop!!
        // No Bluetooth state is set, so confirm shows the tip and leaves the popup open.
        pop.connectConfirmBtn.performClick()
        idle()
        assertTrue(pop.isShowing)
        val tip = activity.enableBtTipDialog!!
        assertTrue(tip.isShowing)

        tip.contentView.findViewById<View>(R.id.btn_enable_bt).performClick()
        idle()
        // The tip's button opens the system Bluetooth settings and dismisses the tip.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(tip.isShowing)
    }

    private fun assertHotspot(pop: WifiConnectPop, on: Boolean) {
        // On means green "enabled" text and an enabled confirm button; off means the orange prompt
        // text and a disabled confirm button.
        val button = pop.hotspotConnectEnableBtn
        assertEquals(app.getString(if (on) R.string.soft_ap_enabled else R.string.wifi_connect_enable_btn), button.text.toString())
        assertEquals(if (on) R.drawable.selector_btn_green else R.drawable.selector_btn_orange, shadowOf(button.background).createdFromResId)
        assertEquals(on, pop.connectConfirmBtn.isEnabled)
    }

    @Test
    fun theWifiPopFollowsTheHotspotAndWifiState() {
        start()
        MainActivity.getBinding(activity).connectTypeWifiCl.performClick()
        idle()
        val pop = activity.wifiConnectPop!!
        assertHotspot(pop, false)

        ShadowTethering.tethered = arrayOf("wlan1")
        // Pausing and resuming makes the activity see the newly tethered "wlan1".
        controller!!.pause().resume()
        assertHotspot(pop, true)

        // Wi-Fi disabled forces the hotspot state to false even with wlan1 still tethered.
        wifi(WifiManager.WIFI_STATE_DISABLED)
        assertEquals(false, hotspot())
        assertHotspot(pop, false)

        // DISABLING also counts as off; ENABLED with wlan1 tethered turns it back on.
        wifi(WifiManager.WIFI_STATE_DISABLING)
        assertEquals(false, hotspot())
        wifi(WifiManager.WIFI_STATE_ENABLED)
        assertHotspot(pop, true)
    }

    @Test
    fun withoutATetheredInterfaceTheHotspotFollowsTheWifiConnection() {
        start()
        // With nothing tethered and no Wi-Fi network info, the check reports false.
        activity.checkHotspotState()
        assertEquals(false, hotspot())

        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A connected Wi-Fi network alone is then enough for the check to report true.
        shadowOf(connectivity).setNetworkInfo(
            ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        activity.checkHotspotState()
        assertEquals(true, hotspot())
    }
}
