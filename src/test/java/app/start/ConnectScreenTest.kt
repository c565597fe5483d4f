/*
 * Drives MainActivity through Robolectric to check what its start asks for and what its controls
 * do. Each start asks for at most one missing grant, in the order overlay, write settings,
 * Bluetooth connect; the test grants each one through Robolectric's shadows and restarts the
 * activity to see the next request. The USB row shows a toast or a connect popup depending on
 * whether an accessory is attached, the settings icon opens SettingActivity, and back moves the
 * task to the back instead of finishing.
 */
package app.start

import android.Manifest
import android.app.AppOpsManager
import android.content.pm.PackageManager
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.features.view.SettingActivity
import com.cyvivik.android.zplus.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConnectScreenTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun onStartAsksOverlayThenWriteSettingsThenBluetoothOneAtATime() {
        // As on a fresh install: write-settings is neither allowed nor granted.
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val shadow = shadowOf(controller.get())
        val overlay = shadow.nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        assertEquals(1, overlay.requestCode)
        // Only one prompt per start: no second activity and no runtime permission request while
        // the overlay prompt is pending.
        assertNull(shadow.nextStartedActivityForResult)
        assertNull(shadow.lastRequestedPermission)

        ShadowSettings.setCanDrawOverlays(true)
        // Pausing through to resume runs the start again, which now moves on to the write-settings
        // screen with request code 2.
        controller.pause().stop().restart().resume()
        val writeSettings = shadow.nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.intent.action)
        assertEquals(2, writeSettings.requestCode)
        assertNull(shadow.nextStartedActivityForResult)
        assertNull(shadow.lastRequestedPermission)

        // With write settings allowed, the next start asks for BLUETOOTH_CONNECT through the
        // runtime permission request.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        controller.pause().stop().restart().resume()
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.nextStartedActivityForResult.intent.action)
        assertNull(shadow.nextStartedActivityForResult)
        assertArrayEquals(arrayOf(Manifest.permission.BLUETOOTH_CONNECT), shadow.lastRequestedPermission.requestedPermissions)

        // With all three granted, a later start asks for nothing.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        controller.pause().stop().restart().resume()
        assertNull(shadow.nextStartedActivityForResult)
        controller.destroy()
    }

    @Test
    fun usbRowShowsToastWithoutAccessoryAndUsbConnectPopWithOne() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val usbRow = MainActivity.getBinding(activity).connectTypeUsbCl
        // With no accessory attached, the click only shows the no-AOA toast and never builds the
        // popup.
        usbRow.performClick()
        assertEquals(activity.getString(R.string.main_no_aoa_connect), ShadowToast.getTextOfLatestToast())
        assertNull(activity.usbConnectPop)

        val accessory = UsbAccessory("Zlink", "model", "description", "1.0", "uri", "serial")
        shadowOf(app.getSystemService(UsbManager::class.java)).setAttachedUsbAccessory(accessory)
        // Past the row's 500 ms click debounce.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        usbRow.performClick()
        // Idling lets any work the click posted to the main looper run before the popup is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.usbConnectPop!!.isShowing)
        // Still one toast: with an accessory attached, the click shows the popup instead of
        // another toast.
        assertEquals(1, ShadowToast.shownToastCount())
        controller.destroy()
    }

    @Test
    fun settingsIconOpensSettingsAndBackMovesTaskToBack() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val shadow = shadowOf(activity)
        // Drops the prompts opened during setup, so the next started activity is the one from the
        // click.
        shadow.clearNextStartedActivities()
        MainActivity.getBinding(activity).connectSetting.performClick()
        assertEquals(SettingActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        // Back moves the task behind others and leaves the activity running instead of finishing
        // it.
        activity.onBackPressed()
        assertTrue(shadow.isTaskMovedToBack)
        assertFalse(activity.isFinishing)
        controller.destroy()
    }
}
