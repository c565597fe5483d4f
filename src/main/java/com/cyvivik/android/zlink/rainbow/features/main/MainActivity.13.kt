package com.cyvivik.android.zlink.rainbow.features.main

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.net.wifi.WifiManager
import android.os.PowerManager
import app.core.lib.common.base.config.AppConfig
import app.core.lib.common.base.media.audio.AudioCapture
import app.core.lib.common.base.media.record.AudioRecorder
import app.core.lib.common.base.ui.BaseActivity
import app.sdk.audio.volume.ext.of
import com.cyvivik.android.zlink.rainbow.features.popupWindow.DialogEnableBtTip
import util.log.ZLog

class MainActivity : BaseActivity() {
    var projectionStarted = false

    var mediaProjection: MediaProjection? = null
    var isInitialized = false

    var wakeLock: PowerManager.WakeLock? = null

    var enableBtTipDialog: DialogEnableBtTip? = null

    /**
     * Inner so it can update the activity's view models and recording fields; it keeps a reference
     * to the activity while registered.
     */
    inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            ZLog.i("============BT Receive: $action===========${Thread.currentThread().name}")
            when (intent.action) {
                BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                    // With the -1 default, an intent lacking the extra matches neither branch
                    // below and changes nothing.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1)
                    ZLog.d("bluetooth ADAPTER_ACTION_CONNECTION_STATE_CHANGED state $state")
                    when (state) {
                        BluetoothA2dp.STATE_CONNECTED -> {
                            bluetoothViewModel.stateLiveData.value = true
                            ZLog.d("bluetooth  蓝牙连接成功  关闭录音")
                            if (AppConfig.autoRecord) {
                                if (enableBtTipDialog?.isShowing == true) {
                                    enableBtTipDialog?.dismiss()
                                }

                                AudioCapture.setVolume(AudioCapture.Volume.of(1))
                                // Recording is stopped only after projectionStarted is set, which
                                // the disconnect and adapter-off branches here do; a connect
                                // before any recording only resets the volume.
                                if (projectionStarted) {
                                    AudioRecorder.stop()  //关闭音频录制
                                    setAudioMuted(false)
                                }
                            }
                        }

                        BluetoothA2dp.STATE_DISCONNECTED -> {
                            bluetoothViewModel.stateLiveData.value = false
                            ZLog.d("bluetooth  蓝牙已断开 开启录音")
                            if (AppConfig.autoRecord) {
                                AudioCapture.setVolume(AudioCapture.Volume.of(0))
                                // mediaProjection is passed as it stands, even if still null.
                                AudioRecorder.start(mediaProjection) //开启音频录制
                                projectionStarted = true
                                setAudioMuted(true)
                            }
                        }
                    }
                }

                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val indexExtra =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    if (indexExtra == BluetoothAdapter.STATE_OFF) {
                        ZLog.d("bluetooth  蓝牙关闭：" + (bluetoothViewModel.stateLiveData.value == true))
                        // Acts only if the last known state was connected, so an adapter turning
                        // off after a disconnect does not start recording a second time.
                        if (bluetoothViewModel.stateLiveData.value == true) {
                            ZLog.d("bluetooth  蓝牙关闭  关闭录音")
                            bluetoothViewModel.stateLiveData.value = false
                            if (AppConfig.autoRecord) {
                                AudioCapture.setVolume(AudioCapture.Volume.of(0))
                                AudioRecorder.start(mediaProjection) //开启音频录制
                                projectionStarted = true
                                setAudioMuted(true)
                            }
                        }
                    }
                }
            }
        }
    }

    inner class WifiStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The default 0 equals WifiManager.WIFI_STATE_DISABLING, so an intent without the
            // extra falls into that no-op branch.
            val state = intent?.getIntExtra("wifi_state", 0)
            ZLog.i("===========WifiStateReceiver_state:$state==========")
            if (WifiManager.WIFI_STATE_CHANGED_ACTION == intent?.action) {
                when (state) {
                    // Transitional states are ignored, so the live data changes only when Wi-Fi
                    // has fully switched off or on.
                    WifiManager.WIFI_STATE_DISABLING -> {}
                    //wifi状态关闭
                    WifiManager.WIFI_STATE_DISABLED -> {
                        hotspotViewModel.stateLiveData.value = false
                    }
                    WifiManager.WIFI_STATE_ENABLING -> {}
                    //wifi状态打开
                    WifiManager.WIFI_STATE_ENABLED -> {
                        hotspotViewModel.stateLiveData.value = true
                    }
                }
            }
        }

    }

}
