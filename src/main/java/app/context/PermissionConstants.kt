package app.context

import android.Manifest

/**
 * Each permission is wrapped in a one-element array, the form that runtime permission requests
 * take.
 */
object PermissionConstants {
    @JvmField
    val BLUETOOTH_CONNECT = arrayOf(Manifest.permission.BLUETOOTH_CONNECT)

    @JvmField
    val WRITE_SETTINGS = arrayOf(Manifest.permission.WRITE_SETTINGS)

    @JvmField
    val SYSTEM_ALERT_WINDOW = arrayOf(Manifest.permission.SYSTEM_ALERT_WINDOW)
}
