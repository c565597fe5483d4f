/*
 * Exercises SettingActivity's rows through Robolectric: the adaptive-resolution switch and its
 * stored preference, the help and about pages shown as fragments, the two popups of the
 * adaptive-resolution row, and the order in which back closes things. After each click the main
 * looper is idled, so fragment transactions and popup changes take effect before the checks.
 */
package app.start

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvivik.android.zlink.rainbow.features.view.SettingActivity
import com.cyvivik.android.zplus.R
import flagEnabled.capture.prefs.isAdaptiveResolution
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the activity and runs it to resumed, then idles so whatever it posted during start
     * has run.
     */
    private fun start(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { idle() }

    @Test
    fun switchStoresAdaptiveResolutionReadBackOnNextStart() {
        val first = start()
        // Off at first, as the adaptive-resolution preference starts false; the click toggles the
        // switch and stores true, which a second instance reads when it starts.
        assertFalse(first.binding.settingHdSwitch.isChecked)
        first.binding.settingHdSwitch.performClick()
        assertTrue(isAdaptiveResolution())
        first.finish()

        val second = start()
        assertTrue(second.binding.settingHdSwitch.isChecked)
    }

    @Test
    fun helpAndAboutRowsShowTheirPagesAndTheirBackHidesThem() {
        val activity = start()
        activity.binding.settingConnectHelpCl.performClick()
        idle()
        val help = activity.guideFragment
        assertTrue(help.isVisible)
        help.requireView().findViewById<View>(R.id.help_back).performClick()
        idle()
        // The back control hides the page rather than removing it, so the same fragment object is
        // shown again further down.
        assertTrue(help.isHidden)

        activity.binding.settingAboutCl.performClick()
        idle()
        val about = activity.aboutFragment
        assertTrue(about.isVisible)
        // The about page shows the package's versionName as read from the package manager.
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        assertEquals(version, about.requireView().findViewById<TextView>(R.id.tv_version).text.toString())
        about.requireView().findViewById<View>(R.id.about_back).performClick()
        idle()
        assertTrue(about.isHidden)

        // Opened again, the same page is shown rather than added twice.
        activity.binding.settingConnectHelpCl.performClick()
        idle()
        assertTrue(help.isVisible)
    }

    @Test
    fun backClosesAShowingPageOrPopupBeforeTheScreen() {
        val activity = start()
        activity.binding.settingAboutCl.performClick()
        idle()
        // Back first hides a shown page, then dismisses a showing popup, and only when neither is
        // open does it finish the screen.
        activity.onBackPressed()
        idle()
        assertTrue(activity.aboutFragment.isHidden)
        assertFalse(activity.isFinishing)

        activity.binding.settingHdCl.performClick()
        idle()
        assertTrue(activity.firstPopup.isShowing)
        activity.onBackPressed()
        idle()
        assertFalse(activity.firstPopup.isShowing)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adaptiveResolutionRowShowsFirstPopupUntilConfirmedThenSecond() {
        val activity = start()
        activity.binding.settingHdCl.performClick()
        idle()
        assertTrue(activity.firstPopup.isShowing)
        // Confirming dismisses the first popup; from then on the same row opens the second popup
        // instead.
        activity.firstPopup.findViewById<Button>(R.id.adaptive_res_confirm_btn).performClick()
        idle()
        assertFalse(activity.firstPopup.isShowing)

        activity.binding.settingHdCl.performClick()
        idle()
        assertFalse(activity.firstPopup.isShowing)
        assertTrue(activity.secondPopup.isShowing)
    }
}
