package app.ui.bar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Status and navigation bar colours of an activity, and the navigation bar height that popups keep
 * clear of.
 */
object StatusBarHelper {

    class BarParams {
        var mIsDarkFont = false
        /**
         * The defaults give black bars with light status icons until a caller changes them.
         */
        var mStatusBarColor = Color.BLACK
        var mNavigationBarColor = Color.BLACK
    }

    class Bar(private val activity: Activity) {
        val barParams = BarParams()

        // Applies the parameters set so far to the activity's window.
        fun init() {
            val window = activity.window
            window.statusBarColor = barParams.mStatusBarColor
            window.navigationBarColor = barParams.mNavigationBarColor
            // true asks for dark status-bar icons, meant for a light status-bar colour.
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = barParams.mIsDarkFont
        }
    }

    @JvmStatic
    fun with(activity: Activity) = Bar(activity)

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        // The dimen is looked up by name because it is not public API. getIdentifier returns 0
        // when it is missing, and the height is then 0.
        val resId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
