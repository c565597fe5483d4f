package com.cyvivik.android.zlink.rainbow.features.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.cyvivik.android.zlink.rainbow.features.popupWindow.DialogEnableBtTip
import timber.log.Timber

class MainActivity : BaseVmActivity<MainActivity.UIState, MainViewModel, MainEvent>() {
    lateinit var registerForActivityResult: ActivityResultLauncher<Intent>

    @JvmField
    var isInitialized = false

    lateinit var mediaProjectionManager: MediaProjectionManager

    @JvmField
    var enableBtTipDialog: DialogEnableBtTip? = null

    fun checkHotspotState() {
        val hotspotState = hotspotLiveData.hotspotState()
        var deviceName: String? = null

        try {
            // Hidden API that lists the currently tethered network interfaces
            val method = ConnectivityManager::class.java.getDeclaredMethod("getTetheredIfaces")

            val tetheredFaces =
                method.invoke(applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

            if(tetheredFaces is Array<*> && tetheredFaces.isNotEmpty()) {
                Timber.d("TetheredFaces ${tetheredFaces.joinToString { it.toString() }}")
                val firstFace = tetheredFaces.first()
                if (firstFace is String) {
                    Timber.d("Hotspot interface name $firstFace")
                    deviceName = firstFace
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Hotspot counts as on only when the first tethered interface has a non-blank name. A
        // missing hidden method, an access error, an empty array or a non-String entry all end up
        // in the Wi-Fi check below.
        hotspotState.value = if (!deviceName.isNullOrBlank()) {
            true
        } else {
            // No tethered interface found: fall back to the Wi-Fi connection state
            val connectivityManager =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // getNetworkInfo can return null, which is reported as false.
            val isHotspotActive = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected

            isHotspotActive ?: false
        }
    }

    fun requestScreenRecording() {
        Timber.d("startRecordScreen: $isInitialized $sendFlag")
        // Does nothing before initialization. The capture prompt is launched only when
        // RECORD_AUDIO is granted and sendFlag is false.
        if (isInitialized) {
            val permissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)

            if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                if(!sendFlag) {
                    registerForActivityResult.launch(mediaProjectionManager.createScreenCaptureIntent())
                }
            } else {
                // Request code 17 marks this request in the permission result callback.
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 17)
            }
        }
    }

    fun setAudioMuted(mute: Boolean) {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val min = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Unmuting sets the stream to its maximum, not back to its earlier level. Muting sets the
        // stream minimum, which can be above zero.
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            if (!mute) max else min,
            AudioManager.FLAG_PLAY_SOUND
        )
    }
}
