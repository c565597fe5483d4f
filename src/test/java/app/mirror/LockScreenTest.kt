/*
 * Checks how the activity reports keyguard changes to the head unit. Screen broadcasts update the
 * lock state, and once 500 ms pass with no further change, only the latest state goes out as a
 * single 2309 frame. screen sets the keyguard, sends the broadcast and idles the main looper.
 * after advances the main clock, waits for the sending thread through TestFrames.settle and
 * decodes every 2309 payload that out has captured. A separate test checks that a session started
 * while locked does not open the screen-capture prompt.
 */
package app.mirror

import android.Manifest
import android.app.KeyguardManager
import android.content.Intent
import android.os.Looper
import app.TestFrames
import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.context.ReceiverMessageHub
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.proto.`InitInfoProto$InitInfoMsg` as InitInfoMsg
import com.cyvivik.android.zlink.rainbow.proto.`ScreenStateProto$ScreenState` as ScreenState
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LockScreenTest {
    /**
     * Collects the outgoing frames for each test and is closed in tearDown.
     */
    private lateinit var out: TestFrames
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        out = TestFrames()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        controller.destroy()
        out.close()
    }

    private fun screen(action: String, locked: Boolean) {
        // The keyguard shadow is set before the broadcast, so the receiver reads the new lock
        // state.
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(locked)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun after(ms: Long): List<ScreenState> {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
        TestFrames.settle()
        // Returns every 2309 sent since setUp, not only those sent during this call.
        return out.payloadsOf(2309).map { ScreenState.parseFrom(it) }
    }

    @Test
    fun lockingThePhoneSendsTheScreenStateHalfASecondLater() {
        screen(Intent.ACTION_SCREEN_OFF, true)
        // sendFlag is 1 before the clock moves, so the send is pending, not yet done.
        assertEquals(1, activity.sendFlag)
        val sent = after(500).single()
        assertEquals(2309, sent.id)
        assertEquals(1, sent.lockScreenState)
    }

    @Test
    fun quickChangesSendOnlyTheLastStateOnceAfterTheLastChange() {
        screen(Intent.ACTION_SCREEN_OFF, true)
        // 300 ms each time stays under 500, so no state goes out between the changes.
        after(300)
        screen(Intent.ACTION_SCREEN_ON, true)
        after(300)
        screen(Intent.ACTION_USER_PRESENT, false)
        // 499 ms after the last change nothing has gone out; at 500 ms exactly one frame is sent,
        // carrying state 0.
        assertTrue(after(499).isEmpty())
        assertEquals(listOf(0), after(1).map { it.lockScreenState })
    }

    @Test
    fun whileLockedTheCapturePromptIsHeldBack() {
        screen(Intent.ACTION_SCREEN_OFF, true)
        // The microphone is granted, so only the lock can be holding the prompt back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ReceiverMessageHub.postIn(
            MessageWrapper(2312, InitInfoMsg.newBuilder().setMessageId(2312).setHuWidth(800).setHuHeight(480).build())
        )
        TestFrames.settle()
        // The 2312 still marks the activity connected while the prompt stays closed.
        assertTrue(activity.isConnected)
        assertTrue(ProjectionGrant.promptsOpened(activity).isEmpty())
    }
}
