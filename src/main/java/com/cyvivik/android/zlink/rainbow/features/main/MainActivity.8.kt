package com.cyvivik.android.zlink.rainbow.features.main

import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.Handler
import android.os.PowerManager
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.base.core.common.kit.StateHolder
import app.base.core.common.kit.device.accessory.protocol.AccessoryCommands
import app.base.core.common.kit.device.accessory.protocol.AccessoryMessenger
import app.base.core.common.kit.device.stream.StreamManager
import app.base.core.common.kit.mirror.frame.FrameQueue
import app.base.core.common.kit.mirror.link.resetLink
import app.base.core.common.kit.ui.BaseActivity
import app.util.common.ext.helpers.buildMessage
import com.cyvivik.android.zlink.rainbow.features.mirror.MirrorService
import com.cyvivik.android.zlink.rainbow.features.popupWindow.DialogEnableBtTip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.core.api.Logger

class MainActivity : BaseActivity() {

    lateinit var mUsbManager: UsbManager
    lateinit var accessoryLauncher: ActivityResultLauncher<Intent>

    var lastActionTime = 0L

    var mHandler: Handler? = null
    var mDismissTipTask: Runnable? = null
    var mDialogBt: DialogEnableBtTip? = null
    var mIsMirrorPend = false
    var mIsShowBtTip = false
    var mIsBtTipOver = false

    lateinit var mProjectionWakeLock: PowerManager.WakeLock
    val mBootBroadcastReceiver = BootBroadcastReceiver()

    // 关掉 timer、录屏、bt 弹窗等，回到基线。
    fun resetAllState() {
        Logger.logDebug("resetAllState")

        // 1. cancel timer 任务
        mDismissTipTask?.let {
            mHandler?.removeCallbacks(it)
            // The handler is nulled only when a dismiss task existed; otherwise it is kept.
            mHandler = null  // 一并清空 handler 残留
            mDismissTipTask = null
        }
        lastActionTime = 0L

        // 2. 按当前 accessory 模式分别处理
        when (StateHolder.accessoryMode) {
            1 -> {
                resetLink()
                releaseConnection()
            }
            0 -> AccessoryMessenger.sendAccessoryMessage(buildMessage(AccessoryCommands.accessoryState, 0))
        }

        // 3. 清 UI 状态
        if (StateHolder.isConnected) {
            binding.connected = false
            StateHolder.isConnected = false
            if (MirrorSession.isRecording) {
                // Releasing a wake lock that is not held throws, so it is released only while
                // held.
                mProjectionWakeLock.takeIf { it.isHeld }?.release()
                FrameQueue.queue.clear()
                MirrorSession.isRecording = false
                MirrorSession.isStarted = false
                // Each resource is released in its own try block, so a failure in one still lets
                // the later ones be released and nulled.
                try {
                    MirrorSession.virtualDisplay?.release()
                    MirrorSession.virtualDisplay = null
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                try {
                    MirrorSession.encoder?.signalEndOfInputStream()
                    MirrorSession.encoder?.stop()
                    MirrorSession.encoder?.release()
                    MirrorSession.encoder = null
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                try {
                    MirrorSession.surface?.release()
                    MirrorSession.surface = null
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                try {
                    MirrorSession.inputSurface?.release()
                    MirrorSession.inputSurface = null
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                try {
                    MirrorSession.mediaProjection?.stop()
                    MirrorSession.mediaProjection = null
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                StreamManager.sender.stop()
            }
            // The mode is reset only when a connection was active.
            StateHolder.accessoryMode = -1
        }
        binding.mirroring = false
        StateHolder.state = 1
        stopService(Intent(this, MirrorService::class.java))

        // 4. 关 bt tip dialog，并清 mirror pending 标志
        lifecycleScope.launch(Dispatchers.Main) {
            mDialogBt?.takeIf { it.isShowing }?.dismiss()
            mIsMirrorPend = false
        }
    }

    fun findZlinkAccessory(): UsbAccessory? {
        val accessories = mUsbManager.accessoryList
        // Returns null when there is no accessory list or no match; with several matches the first
        // is used.
        val accessory = accessories?.find { it.manufacturer == "Zlink" }
        Logger.logDebug("found accessory $accessory")
        return accessory
    }


    /**
     * The back key sends the task to the background instead of finishing, so the activity and its
     * session stay alive.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

}
