/*
 * Typed shortcuts to Android system services from any Context, plus two WindowManager calls that
 * add an overlay view and later move it.
 */
@file:JvmName("SystemServiceExt")

package app.common.utils.system.ext

import android.bluetooth.BluetoothManager
import android.content.Context
import android.hardware.usb.UsbManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.view.View
import android.view.WindowManager

/**
 * The cast is non-null, so a missing service throws an exception rather than yielding null.
 */
val Context.powerManager: PowerManager
    get() = getSystemService(Context.POWER_SERVICE) as PowerManager

val Context.usbManager: UsbManager
    get() = getSystemService(Context.USB_SERVICE) as UsbManager

/**
 * Goes through the application context, so the returned WifiManager does not hold on to an
 * activity.
 */
val Context.wifiManager: WifiManager
    get() = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

val Context.bluetoothManager: BluetoothManager
    get() = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

val Context.systemWindowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

fun WindowManager.addOverlayView(view: View, params: WindowManager.LayoutParams) = addView(view, params)

/**
 * The view must already be attached through addOverlayView before its layout can be updated.
 */
fun WindowManager.updateOverlayView(view: View, params: WindowManager.LayoutParams) = updateViewLayout(view, params)
