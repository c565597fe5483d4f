/*
 * Holds one-permission arrays for Bluetooth connect, settings writes and overlay windows, exposed
 * to Java as static fields.
 */
package app.context

import android.Manifest

object PermissionConstants {
    @JvmField
    val BLUETOOTH_CONNECT_PERMISSIONS = arrayOf(Manifest.permission.BLUETOOTH_CONNECT)

    @JvmField
    val WRITE_SETTINGS_PERMISSIONS = arrayOf(Manifest.permission.WRITE_SETTINGS)

    @JvmField
    val SYSTEM_ALERT_WINDOW_PERMISSIONS = arrayOf(Manifest.permission.SYSTEM_ALERT_WINDOW)
}
