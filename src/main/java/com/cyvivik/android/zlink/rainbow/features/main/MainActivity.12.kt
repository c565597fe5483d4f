package com.cyvivik.android.zlink.rainbow.features.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.core.accessory.AccessoryConnection
import app.core.state.AppContextHolder
import app.databinding.base.BaseActivity
import app.util.log.Logger
import permissions.dispatcher.PermissionUtils

class MainActivity : BaseActivity() {

    var isInitialized = false

    override fun onResume() {
        super.onResume()
        checkHotspotState()
    }

    override fun onStart() {
        super.onStart()

        // Each missing permission starts one request and returns, so only one request is open at a
        // time. The next check runs when onStart is called again after the user comes back.
        if (!PermissionUtils.hasSelfPermissions(
                this,
                *PermissionConstants.SYSTEM_ALERT_WINDOW_PERMISSIONS
            ) &&
            !Settings.canDrawOverlays(this)
        ) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            startActivityForResult(intent, 1)
            return
        }

        if (!PermissionUtils.hasSelfPermissions(this, *PermissionConstants.WRITE_SETTINGS_PERMISSIONS) &&
            !Settings.System.canWrite(this)
        ) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:$packageName"))
            startActivityForResult(intent, 2)
            return
        }

        if (!PermissionUtils.hasSelfPermissions(this, *PermissionConstants.BLUETOOTH_CONNECT_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PermissionConstants.BLUETOOTH_CONNECT_PERMISSIONS, 0)
            return
        }

    }

    inner class UsbStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // While AppContextHolder.state is 1, every broadcast is ignored.
            if (AppContextHolder.state == 1) return
            when (intent.action) {

                "android.hardware.usb.action.USB_STATE" -> {
                    // A missing "connected" extra counts as connected.
                    val connected = intent.getBooleanExtra("connected", true)
                    Logger.log("usb connect state: $connected")
                    if (connected) {
                        // Connect events within 3000 ms of lastUsbStateTime are dropped before the
                        // popup is dismissed or anything is posted.
                        if (System.currentTimeMillis() - lastUsbStateTime < 3_000) return
                        connectingPop.dismiss()
                    }

                    val msg = Message().apply {
                        what = 2
                        obj = connected
                    }

                    // Only the newest state is kept, with a 1000 ms delay. A connect followed by a
                    // disconnect within a second delivers only the disconnect.
                    if (handler2.hasMessages(2)) {
                        handler2.removeMessages(2)
                    }
                    handler2.sendMessageDelayed(msg, 1000)
                }

                "com.cyvivik.android.permissions.USB_ACCESSORY_PERMISSION" -> {
                    val granted = intent.getBooleanExtra(
                        "permission", false
                    )
                    Logger.log("granted: $granted")
                    if (granted) {
                        updateAudioState(false, 1)
                    } else {
                        dismissPopups()
                        // Release the accessory connection, its reader thread and streams
                        Logger.log("clearAccessory")
                        // The flag is cleared before the thread is stopped and the streams are
                        // closed. All fields are nulled last, so nothing later can use a closed
                        // handle.
                        AccessoryConnection.connected = false
                        val readThread = AccessoryConnection.readThread
                        if (readThread != null) {
                            readThread.running = false
                            readThread.interrupt()
                        }
                        AccessoryConnection.fileDescriptor?.close()
                        AccessoryConnection.outputStream?.flush()
                        AccessoryConnection.outputStream?.close()
                        AccessoryConnection.accessory = null
                        AccessoryConnection.readThread = null
                        AccessoryConnection.fileDescriptor = null
                        AccessoryConnection.outputStream = null
                    }
                }

            }
        }
    }

    /**
     * The no-argument Handler posts to the looper of the thread that builds the activity.
     */
    val handler2 = Handler()

    var lastUsbStateTime: Long = 0

}
