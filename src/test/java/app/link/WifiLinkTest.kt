/*
 * Drives the main screen's Wi-Fi connect path under Robolectric against a local HeadUnit server.
 * The tests check that a resolved network service leads to a connected session, that a dropped
 * link resets the screen state and starts a new search, and that a failed connect is retried on a
 * half-second timer. setUp marks an interface as tethered, sets Bluetooth audio as connected and
 * confirms the Wi-Fi popup, so one discovery is already running when each test begins. resolveTo
 * then answers that discovery through the shadow NsdManager with a found and then a resolved
 * service. tearDown resets the static NsManager client, the tethering list and the tracker mode,
 * because these are set on classes rather than on the destroyed activity.
 */
package app.link

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.SystemClock
import app.ShadowTethering
import app.TestFrames
import app.core.common.base.runtime.state.TrackerState
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.example.android.link.rainbow.features.main.NsManager
import headunit.HeadUnit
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
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WifiLinkTest {
    /**
     * The service type the discovery is registered under; searches and resolveTo look up listeners
     * by this exact string.
     */
    private val type = "_zj_mirror._tcp"
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * A getter, so each use reaches the shadow of the current application's NsdManager.
     */
    private val nsd get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NsdManager::class.java))

    @Before
    fun setUp() {
        // A tethered interface is set before the activity is built; tearDown empties the list
        // again.
        ShadowTethering.tethered = arrayOf("ap0")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // The car's Bluetooth audio is connected, so the popup's confirm starts the search.
        activity.bluetoothLiveData.stateLiveData.value = true
        activity.binding.connectTypeWifiCl.performClick()
        ShadowLooper.idleMainLooper()
        // Each click is followed by idling the main looper, so the popup is shown and the posted
        // search starts before the tests count listeners.
        activity.wifiConnectPop!!.connectConfirmBtn.performClick()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        controller.destroy()
        NsManager.client = null
        ShadowTethering.tethered = emptyArray()
        TrackerState.mode = -1
    }

    /**
     * Counts running discoveries of this type; a null listener list counts as 0.
     */
    private fun searches() = nsd.getDiscoveryListeners(type)?.size ?: 0

    /** Answers the running search with a head unit on 127.0.0.1:[port]. */
    private fun resolveTo(port: Int) {
        // The found info carries only a name and a type; resolution adds the host and port.
        val found = NsdServiceInfo().apply { serviceName = "car"; serviceType = type }
        // single() fails the test unless exactly one discovery is running, so every resolveTo also
        // checks that.
        nsd.getDiscoveryListeners(type)!!.single().onServiceFound(found)
        val resolved = NsdServiceInfo(found).apply { host = InetAddress.getLoopbackAddress(); this.port = port }
        // last() takes the newest resolve request, because earlier attempts in the same test may
        // still have listeners registered for the same service.
        nsd.getResolveListeners(found)!!.last().onServiceResolved(resolved)
    }

    @Test
    fun headUnitFramesComeInOverWifiUntilTheLinkDrops() {
        // After confirming, the popup is closed, the tracker is in mode 1 and a multicast lock is
        // held for discovery.
        assertFalse(activity.wifiConnectPop!!.isShowing)
        assertEquals(1, TrackerState.mode)
        assertTrue(NsManager.multicastLock!!.isHeld)
        HeadUnit().start().use { headUnit ->
            resolveTo(headUnit.port)
            // The 2311 goes out on connect; the head unit's 2312 and heartbeat come in and the 2320 answer goes back.
            Links.waitFor { activity.isInitialized && synchronized(headUnit.received) { 2320 in headUnit.received } }
            assertEquals(2311, headUnit.received.first())
            // Work the connection posts to the main looper runs only when the looper is idled, so
            // isConnected is checked after this.
            ShadowLooper.idleMainLooper()
            assertTrue(activity.isConnected)
        }
        // The closed channel posts 8193 and the screen state is reset.
        Links.waitFor { !activity.isInitialized }
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isConnected)
        // The reset itself sets -1, so this is checked while the test is still running.
        assertEquals(-1, TrackerState.mode)
    }

    @Test
    fun droppedLinkIsSoughtAgainAndJoinedAfresh() {
        HeadUnit().start().use { headUnit ->
            resolveTo(headUnit.port)
            Links.waitFor { activity.isInitialized }
            ShadowLooper.idleMainLooper()
        }
        Links.waitFor { !activity.isInitialized }
        // Advancing the main clock 500 ms lets the posted re-search run, so the second resolveTo
        // finds exactly one discovery listener.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        HeadUnit().start().use { headUnit ->
            resolveTo(headUnit.port)
            // A 2311 reaching the second head unit shows a fresh connect on a new channel.
            Links.waitFor { synchronized(headUnit.received) { 2311 in headUnit.received } }
        }
    }

    @Test
    fun failedConnectIsRetriedThreeTimesHalfASecondApart() {
        // Binding to port 0 gets a free port, and closing the socket at once leaves nothing
        // listening on it, so every connect is refused.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // Four failed rounds: after each of the first three a new search starts 500 ms later, and
        // after the fourth none starts.
        repeat(4) { attempt ->
            resolveTo(closedPort)
            val failedAt = SystemClock.uptimeMillis()
            // The dropped link's 8193 is handled on the hub's thread (the clock may move meanwhile).
            TestFrames.settle()
            // Idles up to the 499 ms mark measured from failedAt; if settle let 3 ms of main clock
            // pass, this idles 496 ms.
            ShadowLooper.idleMainLooper(failedAt + 499 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)
            // At 499 ms the retry has not yet started a search.
            assertEquals(0, searches())
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
            // The last millisecond reaches 500 ms: attempts 0 to 2 each see one new search and
            // attempt 3 sees none, so there are three retries.
            assertEquals(if (attempt < 3) 1 else 0, searches())
        }
    }
}
