package com.cyvivik.android.zlink.rainbow.features.main

import android.hardware.usb.UsbManager
import android.os.Handler
import android.os.Looper
import app.base.core.common.framework.activity.BaseActivity
import app.base.core.common.framework.config.VersionConfig
import app.base.core.common.framework.protocol.decoder.ByteDecoder
import app.base.core.common.framework.task.launcher.LauncherInfoTask
import com.tencent.mmkv.MMKV
import com.cyvivik.android.zlink.rainbow.features.popupWindow.DialogEnableBtTip
import com.cyvivik.android.zlink.rainbow.proto.InitInfoProto
import com.cyvivik.android.zlink.rainbow.proto.MirrorBtVerProto
import com.cyvivik.android.zlink.rainbow.proto.MirrorLauncherProto
import com.cyvivik.android.zlink.rainbow.proto.VideoDisplayProto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.logging.core.Log

class MainActivity : BaseActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var dismissTipTask: Runnable? = null
    // 1. 定义一个变量持有弹窗的引用
    var enableBtTipDialog: DialogEnableBtTip? = null
    var isInitialized = false
    var isBtTipShowing = false
    var usbManager: UsbManager? = null
    val stateHolder = StateHolder()

    val initInfoReceiver = object : ByteDecoder<InitInfoProto.InitInfoMsg>() {
            override fun handleVideoDisplay(msg: InitInfoProto.InitInfoMsg) {
                Log.i("mirrorInfoMsgReceiver ${msg.huWidth} ${msg.huHeight} version = ${
                    VersionConfig.VERSION} isAdaptiveResolution = ${
                    MMKV.defaultMMKV().getBoolean("adaptiveResolution", false)}")
                // 开启自适应分辨率时保存显示尺寸
                if (MMKV.defaultMMKV().getBoolean("adaptiveResolution", false)) {
                    MMKV.defaultMMKV().putInt("DisplayWidth", msg.huWidth)
                    MMKV.defaultMMKV().putInt("DisplayHeight", msg.huHeight)
                }

                // The order is deliberate: true is set first, isInitialized is set next, then
                // false is posted.
                getBinding().setValue(true)
                isInitialized = true
                getBinding().postValue(false)

                // The popup and accessory work runs through handler2, so it happens on the main
                // looper whatever thread decoded the message.
                handler2.sendEmptyMessage(1)
            }
        }

    val launcherInfoReceiver = object : ByteDecoder<MirrorLauncherProto.MirrorLauncherMsg>() {
            override fun handleVideoDisplay(msg: MirrorLauncherProto.MirrorLauncherMsg) {
                Log.i("launcher info res $msg")
                handler2.post(LauncherInfoTask(this, msg))
            }
        }


    val videoDisplayReceiver = object : ByteDecoder<VideoDisplayProto.VideoDisplayMsg>() {
        override fun handleVideoDisplay(msg: VideoDisplayProto.VideoDisplayMsg) {
            // Failures are caught and logged, so a failing launch does not cancel
            // AppContextHolder.scope.
            AppContextHolder.scope.launch(Dispatchers.IO) {
                try {
                    CarlifeLaunchTask.launch(input = VideoDisplayTask(msg))
                } catch (e: Exception) {
                    Log.i("VideoDisplayMsg Handler 异常：${e.message}")
                }
            }
        }
    }

    val btAudioVerReceiver = object : ByteDecoder<MirrorBtVerProto.bt_audio_ver>() {
        override fun handleVideoDisplay(msg: MirrorBtVerProto.bt_audio_ver) {
            Log.i("supportZlinkVersionReceiver $msg")
            // This creates a new main-thread scope for each message, and nothing catches its
            // exceptions.
            CoroutineScope(Dispatchers.Main).launch {
                CarlifeLaunchTask.launch(input = BtAudioVerTask(context = this@MainActivity, btAudioVer = msg))
            }
        }
    }

    /**
     * handler2 is initialised after the receivers above, which only use it inside their callbacks.
     */
    val handler2 = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            1 -> {
                dismissPopups()
                showAccessory()
                true
            }
            2 -> {
                // msg.obj must be a non-null Boolean, or this cast throws.
                val isOffscreen = msg.obj as Boolean
                if(isOffscreen){
                    closeAccessory()
                }else{
                    dismissPopups()
                    onScreenOffActions()
                    resetAllState()
                }

                true
            }
            3 ->{
                dismissPopups()
                true
            }
            else -> false
        }
    }

    val timeoutRunnable = ScreenStateRunnable(1,this)
    val resetRunnable = ScreenStateRunnable(0,this)

}
