package com.cyvivik.android.zlink.rainbow.features.main

import android.hardware.usb.UsbManager
import base.core.common.support.app.ui.BaseActivity
import base.core.common.support.app.usb.accessory.AccessoryChannel
import com.cyvivik.android.zlink.rainbow.features.popupWindow.ConnectingPop
import com.cyvivik.android.zlink.rainbow.features.popupWindow.UsbConnectPop
import com.cyvivik.android.zlink.rainbow.features.popupWindow.WifiConnectPop
import logging.util.Logger

class MainActivity : BaseActivity() {

    var wifiConnectPop: WifiConnectPop? = null
    var usbConnectPop: UsbConnectPop? = null
    var usbManager: UsbManager? = null
    lateinit var mConnectingPop: ConnectingPop

    companion object {

        // 关闭所有正在显示的连接弹窗
        @JvmStatic
        fun dismissPopups(activity: MainActivity) {
            if (activity.wifiConnectPop?.isShowing == true) activity.wifiConnectPop?.dismiss()
            if (activity.usbConnectPop?.isShowing == true) activity.usbConnectPop?.dismiss()
            // mConnectingPop is lateinit, so this must only run after it is assigned, or reading
            // it throws.
            if (activity.mConnectingPop.isShowing) activity.mConnectingPop.dismiss()
        }

        // 停止配件读取线程并关闭描述符和输出流
        @JvmStatic
        fun closeAccessory(activity: MainActivity) {
            Logger.log("clearAccessory")

            // Both stop flags are cleared before interrupt(), so the thread already sees them
            // false when it wakes.
            AccessoryChannel.isRunning = false
            AccessoryChannel.thread?.apply {
                running = false
                interrupt()
            }
            // 释放底层资源
            AccessoryChannel.fileDescriptor?.close()
            AccessoryChannel.outputStream?.flush()
            AccessoryChannel.outputStream?.close()

            // With every reference nulled, a repeat call skips all closes and only resets the
            // flags.
            AccessoryChannel.inputStream = null
            AccessoryChannel.thread = null
            AccessoryChannel.fileDescriptor = null
            AccessoryChannel.outputStream = null
        }
    }
}
