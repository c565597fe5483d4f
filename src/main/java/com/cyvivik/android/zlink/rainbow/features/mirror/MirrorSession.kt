package com.cyvivik.android.zlink.rainbow.features.mirror

import android.hardware.display.VirtualDisplay
import android.media.MediaCodec
import android.media.projection.MediaProjection
import android.view.Surface

/**
 * What one screen capture holds: ScreenCapture.start fills it and MainActivity.resetAllState
 * releases it.
 */
object MirrorSession {
    /**
     * Every field is null or false until a capture fills it, so callers must check before use.
     */
    @JvmField
    var virtualDisplay: VirtualDisplay? = null

    @JvmField
    var encoder: MediaCodec? = null

    /** The surface the virtual display draws into: here the encoder's input surface itself. */
    @JvmField
    var surface: Surface? = null

    @JvmField
    var inputSurface: Surface? = null

    @JvmField
    var mediaProjection: MediaProjection? = null

    @JvmField
    var isRecording = false

    @JvmField
    var isStarted = false
}
