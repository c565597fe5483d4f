/*
 * Runs one of three UI actions chosen by type, casting obj to the receiver that action needs: 0
 * opens Bluetooth settings and 1 opens Wi-Fi settings from a MainActivity, while 2 dismisses a
 * WifiConnectPop; any other type throws NullPointerException.
 */
package com.cyvivik.android.zlink.rainbow.features.main

import android.content.Intent
import android.provider.Settings
import com.cyvivik.android.zlink.rainbow.features.popupWindow.WifiConnectPop

/**
 * 打开设置相关任务
 */
class OpenSettingsTask(private val type: Int, private val obj: Any) : () -> Unit {

    override fun invoke() {
        // obj must match type, or the cast throws ClassCastException.
        when (type) {
            // 打开蓝牙设置
            0 -> {
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                (obj as MainActivity).startActivity(intent)
            }
            // 打开WiFi设置
            1 -> {
                val intent = Intent()
                intent.action = Settings.ACTION_WIFI_SETTINGS
                (obj as MainActivity).startActivity(intent)
            }
            // 关闭弹窗
            2 -> {
                (obj as WifiConnectPop).dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
