/*
 * Runs the background side of screen mirroring. On create it adds two 1x1 system overlays, holds a
 * screen wake lock and a high-performance Wi-Fi lock, and loops an audio resource. A main-looper
 * handler repaints one overlay every 100 ms. Rotation messages arrive through ReceiverMessageHub
 * and are applied on that same handler thread. Projection grants arrive as EventBus events, and
 * the service posts the resulting projection back on EventBus; onDestroy undoes each resource in
 * turn.
 */
package com.cyvivik.android.zlink.rainbow.features.mirror

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.provider.Settings
import android.view.Surface
import android.view.View
import android.view.WindowManager
import com.shared.android.app.core.base.BaseService
import flagEnabled.capture.event.InitMediaProjectionEvt
import flagEnabled.capture.event.MediaProjectionCreatedEvt
import app.context.MessageCallback
import app.context.ReceiverMessageHub
import app.common.utils.system.ext.addOverlayView
import app.common.utils.system.ext.powerManager
import app.common.utils.system.ext.systemWindowManager
import app.common.utils.system.ext.updateOverlayView
import app.common.utils.system.ext.wifiManager
import com.cyvivik.android.zlink.rainbow.proto.`RotationStateProto$RotationState` as RotationState
import com.cyvivik.android.zplus.R
import app.util.log.Logger as AppLog
import link.core.net.session.protocol.data.config.MirrorConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Service that keeps two 1x1 overlays on screen, holds the screen awake, loops an audio resource
 * and turns media projection results into MediaProjectionCreatedEvt events.
 */
class MirrorService : BaseService(
    1,
    R.string.splash_name_en,
    R.string.splash_name_cn,
    R.string.recording_screen_tip2
) {
    private lateinit var rotateView: View
    private lateinit var flashView: View
    private lateinit var layoutParams: WindowManager.LayoutParams
    private lateinit var rotateLayoutParams: WindowManager.LayoutParams
    private lateinit var mirrorWakeLock: PowerManager.WakeLock
    private lateinit var mirrorWifiLock: WifiManager.WifiLock
    /**
     * Counter whose parity picks the flash colour; it grows once per tick.
     */
    private var flashTick = 0
    private lateinit var mediaPlayer: MediaPlayer

    // Toggles the colour of the 1x1 overlay every 100 ms
    private val overlayHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Example: flashTick 0 paints black, then the tick reschedules with 1, so the next
            // pass paints holo red.
            flashView.setBackgroundResource(if ((flashTick % 2) == 0) android.R.color.black else android.R.color.holo_red_dark)
            systemWindowManager.updateOverlayView(flashView, layoutParams)
            // Reschedules itself, so the flashing runs until onDestroy clears the handler's queue;
            // incrementing flashTick flips the colour chosen on the next tick.
            sendEmptyMessageDelayed(flashTick++, 100)
        }
    }

    /**
     * Hub callbacks are posted to overlayHandler, so window and settings updates in setRotation
     * run on the main thread.
     */
    private val rotationListener = object : MessageCallback<RotationState> {
        override fun onMessage(t: RotationState) {
            overlayHandler.post { setRotation(t.rotateDirection) }
        }
    }

    /**
     * The values match Surface.ROTATION_*. For example, 3 yields
     * SCREEN_ORIENTATION_REVERSE_LANDSCAPE and USER_ROTATION 3, and any value outside 1..3 falls
     * back to portrait.
     */
    fun setRotation(rotation: Int) {
        // The 2305 video header carries it as degrees.
        MirrorConfig.orientation = rotation
        rotateLayoutParams.screenOrientation = when (rotation) {
            1 -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            2 -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            3 -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else -> android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // If the rotation overlay has been detached, it is added again with the new params;
        // otherwise the attached view is only updated.
        if (rotateView.parent == null) addRotateView() else systemWindowManager.updateOverlayView(
            rotateView,
            rotateLayoutParams
        )

        // Android applies USER_ROTATION only while ACCELEROMETER_ROTATION is 0. Writing either
        // setting needs the write-settings permission, or putInt throws SecurityException.
        Settings.System.putInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
        Settings.System.putInt(contentResolver, Settings.System.USER_ROTATION, rotation)
    }

    fun addRotateView() {
        systemWindowManager.addOverlayView(rotateView, rotateLayoutParams)
    }

    override fun onCreate() {
        super.onCreate()
        // Both overlays share the same window type and flag value but have separate params
        // objects, so a rotation change leaves the flashing overlay alone.
        layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 67368).apply {
            width = 1
            height = 1
        }
        rotateLayoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 67368).apply {
            width = 1
            height = 1
        }
        rotateView = View(this)
        flashView = View(this)
        systemWindowManager.addOverlayView(flashView, layoutParams)
        addRotateView()
        // The lock times out after 10 minutes (600000 ms) even if onDestroy never runs. Because it
        // is reference counted, every extra acquire would need its own release.
        mirrorWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "SampleApp:Mirror")
        mirrorWakeLock.setReferenceCounted(true)
        mirrorWakeLock.acquire(10 * 60 * 1000L)
        mirrorWifiLock =
            wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "MirrorService")
        mirrorWifiLock.acquire()
        // Playback starts only once asynchronous preparation completes. The player also keeps a
        // partial wake lock while it plays.
        this.mediaPlayer = MediaPlayer().apply {
            isLooping = true
            setWakeMode(this@MirrorService, PowerManager.PARTIAL_WAKE_LOCK)
            setDataSource(
                this@MirrorService,
                Uri.parse("android.resource://" + packageName + "/" + R.raw.keep_alive)
            )
            prepareAsync()
            setOnPreparedListener {
                setVolume(1F, 1F)
                start()
            }
        }

        // The flash loop is started only when overlay permission is granted.
        if (android.provider.Settings.canDrawOverlays(this)) {
            overlayHandler.sendEmptyMessageDelayed(flashTick, 100)
        }
        // The same id and listener are passed to unregisterReceiver in onDestroy.
        ReceiverMessageHub.registerReceiver(2321, rotationListener)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLog.tag("MirrorService").info("onStartCommand()")
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent.
        return START_STICKY
    }

    @Subscribe
    fun onInitMediaProjection(initMediaProjectionEvt: InitMediaProjectionEvt) {
        val resultCode = initMediaProjectionEvt.resultCode;
        val resultData = initMediaProjectionEvt.data;
        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val mediaProjection = manager.getMediaProjection(resultCode, resultData)
        EventBus.getDefault().post(MediaProjectionCreatedEvt(mediaProjection))
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.tag("MirrorService").info("onDestroy()")
        if (mirrorWakeLock.isHeld) mirrorWakeLock.release()
        if (mirrorWifiLock.isHeld) mirrorWifiLock.release()
        if (flashView.parent != null) systemWindowManager.removeView(flashView)
        // Resetting to ROTATION_0 writes USER_ROTATION 0 and orientation 0. It can also re-add the
        // rotation overlay, so the overlay is removed only after this call.
        setRotation(Surface.ROTATION_0)
        if (rotateView.parent != null) systemWindowManager.removeView(rotateView)
        // Clears the self-rescheduling flash message and any pending rotation posts.
        overlayHandler.removeCallbacksAndMessages(null)
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.release()
        ReceiverMessageHub.unregisterReceiver(2321, rotationListener)
    }

    companion object {
        const val SCREEN_ORIENTATION_NONE = 0
    }
}
