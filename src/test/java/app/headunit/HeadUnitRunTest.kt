package app.headunit

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.ShadowTethering
import app.core.common.base.runtime.state.TrackerState
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.example.android.link.rainbow.features.main.NsManager
import headunit.HeadUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * Starts the app under Robolectric the way its users run it and joins it to the head-unit stand-in
 * (stubs/headunit) over Wi-Fi: launcher intent, the Wi-Fi row, the popup's confirm, NSD answered with
 * the stand-in on 127.0.0.1. Runs ~10 s and prints what the app did. `bash stubs/run` runs only this.
 */
@RunWith(RobolectricTestRunner::class)
class HeadUnitRunTest {
    private val headUnit = HeadUnit().start()
    private var controller: ActivityController<MainActivity>? = null

    @Test
    fun appRunsAgainstHeadUnitOverWifi() {
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        // The phone as its user has it: permissions granted, hotspot on, the car's Bluetooth audio connected.
        shadowOf(app).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.RECORD_AUDIO)
        ShadowTethering.tethered = arrayOf("ap0")
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)
        shadowOf(a2dp).addDevice(adapter.getRemoteDevice("00:11:22:33:44:55"), BluetoothProfile.STATE_CONNECTED)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp)

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        controller = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val activity = controller!!.get()
        println("app: started ${activity.javaClass.simpleName} from $launcher")

        activity.binding.connectTypeWifiCl.performClick()
        ShadowLooper.idleMainLooper()
        val pop = activity.wifiConnectPop!!
        println("app: Wi-Fi popup showing=${pop.isShowing} confirm enabled=${pop.connectConfirmBtn.isEnabled}")
        assertTrue(pop.connectConfirmBtn.isEnabled)
        pop.connectConfirmBtn.performClick()
        ShadowLooper.idleMainLooper()

        val nsd = shadowOf(app.getSystemService(NsdManager::class.java))
        val found = NsdServiceInfo().apply { serviceName = "HeadUnit"; serviceType = "_zj_mirror._tcp" }
        nsd.getDiscoveryListeners("_zj_mirror._tcp")!!.single().onServiceFound(found)
        val resolved = NsdServiceInfo().apply {
            serviceName = "HeadUnit"; serviceType = "_zj_mirror._tcp"
            host = InetAddress.getByName("127.0.0.1"); port = headUnit.port
        }
        println("app: NSD discovery answered with 127.0.0.1:${headUnit.port}")
        nsd.getResolveListeners(found)!!.single().onServiceResolved(resolved)
        println("app: link up=${NsManager.client?.channel?.isActive} mode=${TrackerState.mode}")

        // Looper time follows real time, so the app's 3 s heartbeat watchdog sees the stand-in's 1 s pace.
        repeat(100) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        val out = synchronized(headUnit.received) { headUnit.received.groupingBy { it }.eachCount() }
        println("app: isInitialized=${activity.isInitialized} frames out by type: $out")
        println("app: then opened ${shadowOf(activity).peekNextStartedActivity()}")
        assertTrue(activity.isInitialized)
        assertTrue((out[2320] ?: 0) > 0)
    }

    @After
    fun stop() {
        headUnit.close()
        controller?.destroy()
        NsManager.client?.close()
        ShadowTethering.tethered = emptyArray()
        TrackerState.mode = -1
        ShadowLog.stream = null
    }
}
