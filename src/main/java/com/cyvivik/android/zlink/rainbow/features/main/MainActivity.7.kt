package com.cyvivik.android.zlink.rainbow.features.main

import android.media.projection.MediaProjectionManager
import android.view.Gravity
import base.app.ui.common.core.activity.BaseActivity
import base.ktx.view.click.ext.setOnClick
import com.cyvivik.android.zlink.rainbow.features.popupWindow.ConnectingPop
import com.cyvivik.android.zlink.rainbow.features.popupWindow.DialogEnableBtTip
import com.cyvivik.android.zlink.rainbow.features.popupWindow.WifiConnectPop
import logging.core.Logger
import razerdp.basepopup.BasePopupWindow

class MainActivity : BaseActivity() {

    var isInitialized = false
    var enableBtTipDialog: DialogEnableBtTip? = null
    var mediaProjectionManager: MediaProjectionManager? = null
    var connectingPop: ConnectingPop? = null
    var wifiConnectPop: WifiConnectPop? = null
    var mirrorPending = false
    var accessoryAttached = false
    var updateHotspotReceiver = false

    /**
     * 弹出连接提示框
     */
    fun showWifiConnectPop() {
        // Close any earlier popup before its reference is replaced, or it would stay on screen
        // with nothing left to dismiss it.
        wifiConnectPop?.dismiss()
        wifiConnectPop = WifiConnectPop(this).apply {
            // popup callback: re-check the hotspot state
            Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwww = object : BasePopupWindow.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
                override fun Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
                    checkHotspotState()
                }
            }

            hotspotConnectEnableBtn.setOnClick {
                showEnableBtDialog()
            }
            connectConfirmBtn.setOnClick {
                // Confirm only starts mirroring once an accessory is attached; otherwise it asks
                // for Bluetooth and leaves this popup open.
                if (!accessoryAttached) {
                    showEnableBtDialog()
                } else {
                    startMirror()
                    // Dismiss only after mirroring has been started.
                    dismiss()
                }
            }
            connectCancelBtn.setOnClick {
                dismiss()
            }
            // popup gravity
            Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwww = Gravity.BOTTOM
        }.also {
            it.showPopupWindow()
        }
        Logger.logEvent("showWifiConnectPop")
        bluetoothLiveData.observe().checkAndPost(accessoryAttached)
        hotspotLiveData.observe().checkAndPost(updateHotspotReceiver)
    }

    /**
     * 弹出开启蓝牙提示框
     */
    fun showEnableBtDialog() {
        // A failure while building or showing the dialog is only logged, so it does not crash the
        // activity.
        try {
            Logger.logEvent("showEnableBtDialog-$mirrorPending--${accessoryAttached}")
            // The dialog is rebuilt on every call, so a visible earlier one is dismissed first.
            if (enableBtTipDialog != null && enableBtTipDialog!!.isShowing) {
                enableBtTipDialog?.dismiss()
            }
            enableBtTipDialog = DialogEnableBtTip(this).apply {
                // popup gravity
                Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwww = Gravity.CENTER
                Kkkkkkkkkkkkkkkkkkkkkkkkkk(false)
                Kkkkkkkkkkkkkkkkkkkkkkkk(false)
                showPopupWindow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logError("showEnableBtDialogError")
        }
    }
}
