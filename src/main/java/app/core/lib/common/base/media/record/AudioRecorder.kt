package app.core.lib.common.base.media.record

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.projection.MediaProjection
import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.context.ReceiverMessageHub
import app.core.common.base.runtime.state.AppContextHolder

/**
 * Captures what the phone plays (through the media projection) as 44100 Hz mono 16-bit PCM and
 * posts each chunk as 2324; the sender MainActivity registers for 2324 packs and sends it.
 */
object AudioRecorder {
    private const val SAMPLE_RATE = 44100

    @Volatile
    private var audioRecord: AudioRecord? = null

    @Volatile
    private var projection: MediaProjection? = null

    /** The phone's own music volume: 0 turns it down to the minimum, 1 up to the maximum. */
    class Volume(val level: Int) {
        companion object {
            fun of(level: Int) = Volume(level)
        }
    }

    @SuppressLint("MissingPermission")
    fun start(projection: MediaProjection?) {
        // There is nothing to capture without a projection. A live recorder for the same
        // projection is kept, so a repeated start does nothing.
        if (projection == null || audioRecord != null && projection === this.projection) return
        // A recorder held from an earlier projection is let go, so the new one is captured.
        stop()
        val config = AudioPlaybackCaptureConfiguration.Builder(projection)
            .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
            .addMatchingUsage(AudioAttributes.USAGE_GAME)
            .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
            .build()
        // This is the smallest buffer the platform accepts for this format, so each chunk is at
        // most this many bytes. One second of 44100 Hz mono 16-bit audio is 88200 bytes.
        val bufferSize = AudioRecord.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        val record = AudioRecord.Builder()
            .setAudioFormat(
                AudioFormat.Builder()
                    .setSampleRate(SAMPLE_RATE)
                    .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .build()
            )
            .setBufferSizeInBytes(bufferSize)
            .setAudioPlaybackCaptureConfig(config)
            .build()
        // audioRecord is set before the thread starts, because the loop runs only while
        // audioRecord is this record.
        audioRecord = record
        this.projection = projection
        // The end of the session stops its projection, and with it this recorder.
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                // A callback left from an earlier projection finds another recorder and leaves it
                // alone.
                if (audioRecord === record) stop()
            }
        }, null)
        record.startRecording()
        Thread({
            val buffer = ByteArray(bufferSize)
            // Runs until stop() drops this recorder.
            while (audioRecord === record) {
                val read = record.read(buffer, 0, buffer.size)
                // copyOf keeps only the bytes read, in a fresh array, because buffer is
                // overwritten by the next read.
                if (read > 0) ReceiverMessageHub.postOut(MessageWrapper(2324, buffer.copyOf(read)))
            }
        }, "AudioRecorder").start()
    }

    fun stop() {
        val record = audioRecord ?: return
        // audioRecord is cleared before the recorder stops, so the reading thread's check fails
        // and its loop ends.
        audioRecord = null
        record.stop()
        record.release()
    }

    fun setVolume(volume: Volume) {
        val audioManager = AppContextHolder.context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val min = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // With a range of 0 to 15, level 0 gives 0 and level 1 gives 15. Flag 0 shows no volume
        // UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, min + (max - min) * volume.level, 0)
    }
}
