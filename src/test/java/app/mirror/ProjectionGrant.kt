package app.mirror

import android.content.Intent
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.os.Binder
import android.os.Bundle
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The system side of a screen-capture grant, which Robolectric lacks: the result intent carries a
 * binder whose local interface is this IMediaProjection, so the real
 * MediaProjectionManager.getMediaProjection builds a real MediaProjection on it.
 */
class ProjectionGrant {
    /**
     * Set when the MediaProjection calls start; calling stopByUser before that throws on the !!.
     */
    var callback: IMediaProjectionCallback? = null
    var stopped = false
    private val binder = Binder()

    /**
     * Handles only the methods the MediaProjection code is seen to need; every other method falls
     * through to the default below.
     */
    private val impl = Proxy.newProxyInstance(
        IMediaProjection::class.java.classLoader, arrayOf(IMediaProjection::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "start" -> callback = args[0] as IMediaProjectionCallback
            "stop" -> stopped = true
            "asBinder" -> return@newProxyInstance binder
            "canProjectAudio" -> return@newProxyInstance true
            "equals" -> return@newProxyInstance proxy === args[0]
            "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
        }
        // A proxy that returns null for a primitive return type throws, so those get their zero
        // value. Everything else, including void, gets null.
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            java.lang.Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            else -> null
        }
    } as IMediaProjection

    init {
        // With the interface attached, queryLocalInterface hands back impl, so calls stay in
        // process and no IPC is needed.
        binder.attachInterface(impl, "android.media.projection.IMediaProjection")
    }

    /** The data the capture prompt returns with RESULT_OK. */
    fun resultData(): Intent = Intent().putExtras(Bundle().apply {
        // getMediaProjection reads the grant's binder from this extra.
        putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder)
    })

    /** What the system does when the user stops the capture. */
    fun stopByUser() = callback!!.onStop()

    companion object {
        /** The screen-capture prompts the activity has opened since the last call. */
        fun promptsOpened(activity: MainActivity): List<Intent> {
            val capture = activity.mediaProjectionManager.createScreenCaptureIntent().component
            // This drains the whole queue of started-for-result intents, other prompts included,
            // so the next call sees only newer ones.
            return generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .map { it.intent }.filter { it.component == capture }.toList()
        }
    }
}
