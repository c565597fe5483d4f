package app.mirror.ui.main.activity.support.callbacks

import android.view.View
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.features.popupWindow.UsbConnectPop

/**
 * The USB popup's confirm: closes it, shows the connecting popup and opens the accessory, asking
 * for USB permission first when it is missing.
 */
class UsbConnectConfirmAction(
    private val pop: UsbConnectPop,
    private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The USB popup is dismissed before the connecting popup shows.
        pop.dismiss()
        activity.connectingPop.showPopupWindow()
        MainActivity.setupAccessory(activity, true)
    }
}
