package com.cyvivik.android.zlink.rainbow.features.main

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjection
import com.cyvivik.android.zlink.rainbow.features.popupWindow.DialogEnableBtTip
import com.cyvivik.android.zlink.rainbow.features.popupWindow.MicPermissionRequestPop
import org.greenrobot.eventbus.Subscribe
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber

class MainActivity : BaseActivity() {
    var accessoryAttached = false
    var accessoryConnected = false
    var projectionStarted = false
    var mirrorPending = false
    var isInitialized = false
    var mediaProjection: MediaProjection? = null
    var micPermissionPopup: MicPermissionRequestPop? = null

    var enableBtTipDialog: DialogEnableBtTip? = null

    @Subscribe
    fun onMediaProjectionCreated(mediaProjectionCreatedEvt: MediaProjectionCreatedEvent) {
        mediaProjection = mediaProjectionCreatedEvt.projection
        // Any later stop of the projection also resets all state, so the flags cannot stay set
        // after capture ends.
        mediaProjection?.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                super.onStop()
                resetAllState()
            }
        }, null)
        Timber.d("aa-=-=-=-=-=-=-=-=startmirror " + mirrorPending + "-- " + accessoryAttached + "--" + Thread.currentThread().name)
        // A projection that arrives with no mirror pending is not used; all state is reset
        // instead.
        if (!mirrorPending) {
            resetAllState()
        } else {
            // The accessory command (1 if attached, else 0) is sent before the mirror-on command.
            MirrorClient.send(CommandMessage.buildAccessoryCmd(if (accessoryAttached) 1 else 0))
            binding.setMirroring(true)
            MirrorState.isMirroring = true
            MirrorClient.send(CommandMessage.buildMirrorCmd(1))
            binding.rootLayout.postDelayed({ binding.executePendingBindings() }, 300L)
            if (!accessoryAttached) {
                // Without an attached accessory the screen is captured from the projection here
                ScreenCapture.start(mediaProjection)
                projectionStarted = true
                setAudioMuted(true)
            }
            Timber.d("MainActivitystartMirror-" + accessoryConnected + "--" + accessoryAttached)
            // Mirroring starts here only with no accessory connected or attached; otherwise the
            // task moves to the background.
            if (!accessoryConnected && !accessoryAttached) {
                startMirroring()
            } else {
                moveTaskToBack(true)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("onNewIntent")
        handleLaunch()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Stays -1 when RECORD_AUDIO is absent from this result, so neither branch below runs.
        var recordPermissionIndex = -1
        for ((index, value) in permissions.withIndex()) {
            if (value == "android.permission.RECORD_AUDIO") {
                recordPermissionIndex = index
            }
        }
        if (requestCode == 17) {
            if (recordPermissionIndex >= 0 && grantResults[recordPermissionIndex] == PackageManager.PERMISSION_GRANTED) {
                requestScreenRecording()
            }
        }
        if (requestCode == 17) {
            if (recordPermissionIndex >= 0 && grantResults[recordPermissionIndex] != PackageManager.PERMISSION_GRANTED) {
                // Any open popup is dismissed first, so at most one is shown; the dismiss listener
                // clears the field.
                micPermissionPopup?.dismiss()
                micPermissionPopup = MicPermissionRequestPop(this).apply {
                    cancelBtn.setOnSingleClickListener {
                        dismiss()
                    }
                    confirmBtn.setOnSingleClickListener {
                        // Confirm asks for screen recording again even though the microphone was
                        // denied; the popup stays open.
                        requestScreenRecording()
                    }
                    setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            micPermissionPopup = null
                        }
                    })

                    showPopupWindow()
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
