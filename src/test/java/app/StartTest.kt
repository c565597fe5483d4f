package app

import android.view.View
import app.core.common.base.runtime.App
import app.core.common.base.runtime.ChunkedLogTree
import app.core.common.base.runtime.state.AppContextHolder
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.features.view.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun connectScreenShowsUsbAndWifiRows() {
        // Started the way the launcher starts it: the Application is set up first.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, AppContextHolder.context)
        assertTrue(Timber.forest().any { it is ChunkedLogTree })
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val binding = MainActivity.getBinding(controller.get())
        assertEquals(View.VISIBLE, binding.connectTypeUsbCl.visibility)
        assertEquals(View.VISIBLE, binding.connectTypeWifiCl.visibility)
        assertEquals(View.VISIBLE, binding.connectSetting.visibility)
        controller.destroy()
    }

    @Test
    fun settingScreenShowsItsRows() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(com.cyvivik.android.zplus.R.id.setting_about_cl).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(com.cyvivik.android.zplus.R.id.setting_connect_help_cl).visibility)
    }
}
