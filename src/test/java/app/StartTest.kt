package app

import android.view.View
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.features.view.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun connectScreenShowsUsbAndWifiRows() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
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
