package app.link

import app.TestFrames
import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.context.AppContextHolder
import app.context.MessageCodec
import app.context.ReceiverMessageHub
import app.core.common.base.runtime.state.TrackerState
import app.util.intToBytes
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.proto.`HeartbeatProto$HeartbeatMsg` as HeartbeatMsg
import com.cyvivik.android.zlink.rainbow.proto.`MirrorBtVerProto$bt_audio_ver` as bt_audio_ver
import com.cyvivik.android.zlink.rainbow.proto.`MirrorStateProto$MirrorState` as MirrorState
import com.cyvivik.android.zlink.rainbow.proto.`ScreenStateProto$ScreenState` as ScreenState
import com.example.android.link.rainbow.features.main.NsManager
import com.example.android.link.rainbow.features.main.ProtocolClient
import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufUtil
import io.netty.channel.embedded.EmbeddedChannel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class MessagesOutTest {
    /** The accessory stream, keeping each write the app makes. */
    class Recording : FileOutputStream(File.createTempFile("accessory", ".bin")) {
        val writes = ArrayList<ByteArray>()
        override fun write(b: ByteArray) {
            writes.add(b.copyOf())
            super.write(b)
        }
    }

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        controller.destroy()
        AppContextHolder.outputStream = null
        NsManager.client = null
        TrackerState.mode = -1
    }

    private fun ints(vararg values: Int) = values.fold(ByteArray(0)) { bytes, v -> bytes + intToBytes(v) }

    @Test
    fun videoFrameGoesOutIn8000ByteChunksOverUsb() {
        val stream = Recording()
        AppContextHolder.outputStream = stream
        val video = ByteArray(20000 - 16 - 20) { it.toByte() }

        ReceiverMessageHub.postOut(MessageWrapper(2305, video))
        TestFrames.settle()

        assertEquals(listOf(8000, 8000, 4000), stream.writes.map { it.size })
        assertArrayEquals(MessageCodec.pack(2305, ints(0, 0, 0, 0, 0) + video), stream.writes.reduce(ByteArray::plus))
    }

    @Test
    fun wifiModeSendsTheChunksInOrderOnTheNettyChannel() {
        val stream = Recording()
        AppContextHolder.outputStream = stream
        val channel = EmbeddedChannel()
        NsManager.client = object : ProtocolClient("127.0.0.1", 0) {}.apply { this.channel = channel }
        TrackerState.mode = 1
        val data = ByteArray(20000) { (it / 8000).toByte() }

        MainActivity.sendData(activity, data)

        val chunks = generateSequence { channel.readOutbound<ByteBuf>() }.map { ByteBufUtil.getBytes(it) }.toList()
        assertEquals(listOf(8000, 8000, 4000), chunks.map { it.size })
        assertArrayEquals(data, chunks.reduce(ByteArray::plus))
        assertEquals(0, stream.writes.size)
    }

    @Test
    fun eachMessageTheAppSendsIsFramedAndReadsBack() {
        val out = TestFrames()
        activity.mirrorPending = true
        val raw = byteArrayOf(1, 2, 3)
        val mirror = MirrorState.newBuilder().setId(2308).setState(1).build()
        val screen = ScreenState.newBuilder().setId(2309).setLockScreenState(1).build()
        val bt = bt_audio_ver.newBuilder().setIsFitBtAudio(1).build()
        // What the app posts -> the type and payload that must come out.
        val cases = listOf(
            MessageWrapper(2305, raw) to (2305 to ints(0, 0, 0, 0, 0) + raw),
            MessageWrapper(2308, mirror) to (2308 to mirror.toByteArray()),
            MessageWrapper(2309, screen) to (2309 to screen.toByteArray()),
            MessageWrapper(2311, raw) to (2311 to raw),
            MessageWrapper(2313, HeartbeatMsg.newBuilder().setMessageId(2313).build()) to (2320 to ByteArray(0)),
            MessageWrapper(2324, raw) to (2324 to ints(44100, 1, 16) + raw),
            MessageWrapper(2329, bt) to (2329 to bt.toByteArray()),
        )

        cases.forEach { ReceiverMessageHub.postOut(it.first) }
        TestFrames.settle()

        val frames = out.frames()
        out.close()
        assertEquals(cases.map { it.second.first }, frames.map { it.type })
        cases.zip(frames).forEach { (case, frame) -> assertArrayEquals("${frame.type}", case.second.second, frame.payload) }
        assertEquals(mirror, MirrorState.parseFrom(frames[1].payload))
        assertEquals(screen, ScreenState.parseFrom(frames[2].payload))
        assertEquals(bt, bt_audio_ver.parseFrom(frames[6].payload))
    }
}
