/*
 * Runs screen mirroring end to end under Robolectric. A 2312 from the head unit brings a session
 * up, the app asks for the microphone, the capture prompt's result starts MirrorService, and
 * encoded video and captured sound then leave as frames that out collects. Tests reach each stage
 * through sessionUp, allowMicrophone and grantCapture in that order, since each one uses what the
 * step before left on the activity. The source set by soundOfOneSample gives one byte of 7 on its
 * first read and silence after, so the sound frame carries exactly one sample. MirrorSession and
 * AudioRecorder are static and outlive the activity, so tearDown stops them as well as destroying
 * the service and the activity.
 */
package app.mirror

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import app.TestFrames
import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.context.MessageCodec
import app.context.ReceiverMessageHub
import app.core.lib.common.base.media.record.AudioRecorder
import app.util.bytesToInt
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.features.mirror.MirrorService
import com.cyvivik.android.zlink.rainbow.features.mirror.MirrorSession
import com.cyvivik.android.zlink.rainbow.proto.`InitInfoProto$InitInfoMsg` as InitInfoMsg
import com.cyvivik.android.zlink.rainbow.proto.`MirrorBtVerProto$bt_audio_ver` as bt_audio_ver
import com.cyvivik.android.zlink.rainbow.proto.`MirrorStateProto$MirrorState` as MirrorState
import com.tencent.mmkv.MMKV
import link.core.net.session.protocol.data.config.MirrorConfig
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAudioCapture::class])
class MirroringTest {
    private lateinit var out: TestFrames
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * Null until grantCapture builds the service; tearDown destroys it only if it is still set.
     */
    private var service: ServiceController<MirrorService>? = null
    /**
     * The default grant used by grantCapture and stopByUser; the second-session test passes a
     * fresh one.
     */
    private val grant = ProjectionGrant()

    /** The phone's sound: one sample of 7, then silence. */
    private fun soundOfOneSample() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        // Kept for all reads from this source; only installing a new source resets it.
        var sent = false
        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            if (sent) { Thread.sleep(5); return 0 }
            sent = true
            // Writes the sample at offsetInBytes and returns 1, the number of bytes read.
            audioData[offsetInBytes] = 7
            return 1
        }
    })

    @Before
    fun setUp() {
        soundOfOneSample()
        out = TestFrames()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        // a mirror still running is released as the app does, so no test leaves it to the next
        if (MirrorSession.isStarted) activity.resetAllState()
        AudioRecorder.stop()
        ShadowAudioRecord.clearSource()
        service?.destroy()
        controller.destroy()
        out.close()
        // orientation is global, and the rotation check sets it to 1.
        MirrorConfig.orientation = 0
    }

    /** The head unit's 2312: the session comes up and the app asks to record the screen. */
    private fun sessionUp() {
        // Set before the 2312 arrives, so the session starts with adaptive resolution on.
        MMKV.defaultMMKV().encode("adaptiveResolution", true)
        ReceiverMessageHub.postIn(
            MessageWrapper(2312, InitInfoMsg.newBuilder().setMessageId(2312).setHuWidth(800).setHuHeight(480).build())
        )
        // Waits for the hub to hand the 2312 to the activity and for any frames to reach out.
        TestFrames.settle()
    }

    /** The user allows the microphone: the capture prompt opens. */
    private fun allowMicrophone(): Intent {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // 17 is the request code that sessionUp's permission request used, as the first test
        // checks.
        activity.onRequestPermissionsResult(17, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // single() fails unless exactly one capture prompt opened.
        return ProjectionGrant.promptsOpened(activity).single()
    }

    /** Grants the microphone and the capture prompt, starts the service as the system would. */
    private fun grantCapture(prompt: Intent = allowMicrophone(), grant: ProjectionGrant = this.grant) {
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, grant.resultData())
        val app = RuntimeEnvironment.getApplication()
        // the looping sound MirrorService plays
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/2131623936")), ShadowMediaPlayer.MediaInfo()
        )
        // Robolectric records the start request without running the service, so the service is
        // built and started here from that same intent.
        val started = shadowOf(app).nextStartedService
        assertEquals(MirrorService::class.java.name, started.component!!.className)
        service = Robolectric.buildService(MirrorService::class.java, started).create().startCommand(0, 1)
        // A foreground notification shows the service moved to the foreground in startCommand.
        assertNotNull(shadowOf(service!!.get()).lastForegroundNotification)
        // One second of main clock lets delayed start-up steps run, and settle then flushes what
        // they sent.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        TestFrames.settle()
    }

    /**
     * Polls in real time and settles each round, because encoder output and sound come from
     * background threads.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            TestFrames.settle()
        }
    }

    @Test
    fun mirroringRunsFromTheRecordRequestToTheFramesAndStopsWithTheProjection() {
        sessionUp()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(17, asked.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions)

        grantCapture()

        // 2329 (no Bluetooth audio) then 2308 mirroring on, the sound after them
        assertEquals(listOf(2329, 2308), out.types().take(2))
        assertEquals(1, MirrorState.parseFrom(out.payloadsOf(2308)[0]).state)
        assertTrue(activity.wakeLock!!.isHeld)
        val audioManager = activity.getSystemService(AudioManager::class.java)
        assertEquals(audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(MirrorSession.isRecording)
        assertTrue(activity.audioRecordStarted)

        // the head unit turns the screen: 2321 reaches MirrorService
        val rotation = MessageCodec.decode(MessageCodec.pack(2321, byteArrayOf(0x08, 0x91.toByte(), 0x12, 0x10, 1)))!!
        ReceiverMessageHub.postIn(rotation)
        TestFrames.settle()
        // The decoded 2321 sets the orientation to 1 and also writes 1 to the system
        // USER_ROTATION.
        assertEquals(1, MirrorConfig.orientation)
        assertEquals(1, Settings.System.getInt(activity.contentResolver, Settings.System.USER_ROTATION))

        // an encoded buffer goes out as 2305, the captured sound as 2324
        val encoder = MirrorSession.encoder!!
        // Three bytes queued into input buffer 0 come back out of the encoder as one 2305 payload.
        encoder.getInputBuffer(0)!!.put(byteArrayOf(1, 2, 3))
        encoder.queueInputBuffer(0, 0, 3, 0, 0)
        waitFor { out.payloadsOf(2305).isNotEmpty() && out.payloadsOf(2324).isNotEmpty() }
        val video = out.payloadsOf(2305)[0]
        // The video payload starts with five 4-byte integers, 800 and 480 from the 2312 followed
        // by 0, 0 and 90, and the encoded bytes begin at offset 20.
        assertEquals(listOf(800, 480, 0, 0, 90), (0 until 5).map { bytesToInt(video.copyOfRange(it * 4, it * 4 + 4)) })
        assertArrayEquals(byteArrayOf(1, 2, 3), video.copyOfRange(20, video.size))
        val audio = out.payloadsOf(2324)[0]
        // A fixed header followed by the single sample 7 from the source.
        assertArrayEquals(byteArrayOf(0, 0, 0xAC.toByte(), 0x44, 0, 0, 0, 1, 0, 0, 0, 16, 7), audio)

        // the user stops the capture: everything is released and the service stopped
        grant.stopByUser()
        // Idling delivers the projection's stop callback on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(MirrorSession.encoder)
        assertNull(MirrorSession.virtualDisplay)
        assertNull(MirrorSession.mediaProjection)
        assertFalse(MirrorSession.isRecording)
        assertTrue(grant.stopped)
        assertFalse(activity.wakeLock!!.isHeld)
        // The service is asked to stop, but Robolectric leaves destroying it to the test.
        assertEquals(MirrorService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService.component!!.className)
        service!!.destroy()
        service = null
        // Once the service is destroyed, no wake lock is held anywhere.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun aSecondSessionCapturesTheSoundOfItsOwnProjectionAndTheFirstLeavesNoRecorder() {
        sessionUp()
        grantCapture()
        waitFor { out.payloadsOf(2324).isNotEmpty() }
        // Taken after the first sound frame, so the list holds the running recorder threads to
        // watch.
        val recorders = Thread.getAllStackTraces().keys.filter { it.name == "AudioRecorder" }
        grant.stopByUser()
        shadowOf(Looper.getMainLooper()).idle()
        // Waits until every thread of the first session has ended, so only a new recorder can meet
        // the final check.
        waitFor { recorders.none { it.isAlive } }
        service!!.destroy()

        // A fresh source, since the old one has already given its sample.
        soundOfOneSample()
        sessionUp()
        // Answers the prompt the second session opened with a new grant, standing for a second
        // projection.
        grantCapture(ProjectionGrant.promptsOpened(activity).single(), ProjectionGrant())
        // Two sound frames means the second projection's recorder produced its own.
        waitFor { out.payloadsOf(2324).size == 2 }
    }

    @Test
    fun aDeniedMicrophoneShowsThePopWhoseConfirmTriesAgainAndCancelResets() {
        sessionUp()
        // A denied microphone shows the popup and opens no capture prompt.
        activity.onRequestPermissionsResult(17, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_DENIED))
        val pop = activity.micPermissionPopup!!
        assertTrue(pop.isShowing)
        assertTrue(ProjectionGrant.promptsOpened(activity).isEmpty())

        // allowed in the settings meanwhile: confirm asks again and the capture prompt opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Confirm asks again; the permission is now granted, so exactly one prompt opens.
        pop.confirmButton.performClick()
        assertEquals(1, ProjectionGrant.promptsOpened(activity).size)

        // Cancel dismisses the popup, clears the reference and drops the connection.
        pop.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pop.isShowing)
        assertNull(activity.micPermissionPopup)
        assertFalse(activity.isConnected)
    }

    @Test
    fun aCancelledPromptOrOneAnsweredAfterTheLinkDroppedResetsWithoutStartingTheService() {
        val app = RuntimeEnvironment.getApplication()
        sessionUp()
        // A cancelled prompt returns no data; the session is reset and mirrorPending is cleared.
        shadowOf(activity).receiveResult(allowMicrophone(), Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(activity.isConnected)
        assertFalse(activity.mirrorPending)

        sessionUp()
        val prompt = ProjectionGrant.promptsOpened(activity).single()
        // The 8193 arrives before the OK result, so that late grant starts nothing.
        ReceiverMessageHub.postIn(MessageWrapper(8193, false))
        TestFrames.settle()
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, grant.resultData())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(activity.isConnected)
    }

    @Test
    fun withBluetoothAudioTheSoundIsNotCaptured() {
        // A2DP is connected before the session starts, so the 2329 reports Bluetooth audio.
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothA2dp.STATE_CONNECTED)
        )
        shadowOf(Looper.getMainLooper()).idle()
        sessionUp()
        grantCapture()
        // A real sleep gives any capture thread time to send, so the exact list check below would
        // catch a 2324.
        Thread.sleep(100)
        TestFrames.settle()

        // Exactly two frames, so no sound was sent.
        assertEquals(listOf(2329, 2308), out.types())
        // isFitBtAudio 1 reflects the connected Bluetooth audio.
        assertEquals(1, bt_audio_ver.parseFrom(out.payloadsOf(2329)[0]).isFitBtAudio)
        assertFalse(activity.audioRecordStarted)
        val audioManager = activity.getSystemService(AudioManager::class.java)
        // The music stream stays at its maximum.
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun soundGoesOutOnlyWhileAMirrorIsPending() {
        // With no mirror pending, the outgoing 2324 is dropped.
        ReceiverMessageHub.postOut(MessageWrapper(2324, byteArrayOf(5)))
        TestFrames.settle()
        assertEquals(emptyList<Int>(), out.types())

        // prepareMirror sets the pending state that lets sound through.
        MainActivity.prepareMirror(activity)
        ReceiverMessageHub.postOut(MessageWrapper(2324, byteArrayOf(5)))
        TestFrames.settle()
        assertEquals(listOf(2324), out.types())
    }
}
