package com.cyvivik.android.zlink.rainbow.features.main

import android.app.PendingIntent
import android.content.Intent
import app.core.platform.link.kit.protocol.packet.AccessoryChannel
import app.core.platform.link.kit.protocol.packet.AccessoryPacket
import app.core.platform.link.kit.state.AccessoryState
import app.core.platform.link.kit.ui.BaseActivity
import app.core.platform.link.kit.usb.accessory.AccessoryManager.ByteDecoder
import app.core.platform.link.kit.usb.accessory.AccessoryManager.appContext
import app.core.platform.link.kit.usb.accessory.AccessoryManager.ioThread
import app.core.platform.link.kit.usb.accessory.AccessoryManager.mUsbManager
import app.core.platform.link.kit.usb.accessory.AccessoryManager.outputStream
import app.core.platform.link.kit.usb.accessory.AccessoryManager.parcelFd
import app.core.platform.link.kit.usb.accessory.AccessoryManager.pendingAccessory
import app.core.platform.link.kit.usb.accessory.AccessoryManager.ready
import logging.util.AppLog
import java.io.FileDescriptor
import java.io.FileOutputStream

class MainActivity : BaseActivity() {

    @JvmField
    var accessoryAttached = false

    companion object {

        // Opens the attached accessory and starts reading from it once USB permission is granted;
        // without permission, asks for it when fromAttach is set.
        fun setupAccessory(activity: MainActivity, fromAttach: Boolean = AccessoryState.flagEnabled) {
            // With no accessory found, the call does nothing and leaves all state unchanged.
            activity.findZlinkAccessory()?.apply {
                // Cleared whenever an accessory is found, even when the call then returns early
                // because setup is already under way.
                AccessoryState.pendingState = 0
                AppLog.d("setupAccessory: $ready---$fromAttach", *emptyArray<Any>())
                // ready doubles as a re-entry guard. It is set before opening so a second call
                // mid-setup returns here, and every failure path clears it so a later call can
                // retry.
                if (ready)
                    return
                pendingAccessory = this
                ready = true
                val hasPermission = mUsbManager.hasPermission(this)
                AppLog.d("permission $hasPermission")
                if (hasPermission) {
                    AppLog.d("manager $mUsbManager device $this $serial")
                    try {
                        parcelFd = mUsbManager.openAccessory(this)
                        AppLog.d("parcelable $parcelFd ${parcelFd?.statSize}")

                        val descriptor: FileDescriptor? = parcelFd?.fileDescriptor
                        AppLog.d("fd $descriptor")
                        descriptor?.apply {
                            dismissPopups(activity)
                            outputStream = FileOutputStream(this)
                            // The output stream is assigned before this first empty-payload packet
                            // is written and before the reader thread starts.
                            AccessoryChannel.writer.write(AccessoryPacket(2311, ByteArray(0)))
                            ioThread = ByteDecoder()
                            ioThread.start()
                        } ?: run {
                            // A null descriptor leaves nothing to read or write, so ready is
                            // cleared for a retry.
                            ready = false
                        }

                    } catch (e: Exception) {
                        ready = false
                        AppLog.e(e)
                    }
                } else {
                    if (fromAttach) {
                        val permissionIntent = PendingIntent.getBroadcast(
                            appContext,
                            0,
                            Intent("com.cyvivik.android.permissions.USB_ACCESSORY_PERMISSION"),
                            0
                        )
                        AppLog.d("requestPermission :$hasPermission")
                        mUsbManager.requestPermission(this, permissionIntent)
                    }
                    // Cleared even after requesting permission, so the call made once permission
                    // is granted is not blocked by the guard.
                    ready = false
                }
            }
        }
    }

}
