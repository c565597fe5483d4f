/*
 * Dismiss listener for the microphone permission popup: on close, the activity's state is reset
 * and its popup reference cleared.
 */
package app.mirror.ui.main.activity.support.callbacks

import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.features.popupWindow.MicPermissionRequestPop
import razerdp.basepopup.BasePopupWindow

class MicPermissionDismissWindow(
    private val popup: MicPermissionRequestPop,
    private val activity: MainActivity
): BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {
        // Resetting before nulling means resetAllState still sees micPermissionPopup set.
        activity.resetAllState()
        activity.micPermissionPopup = null
    }
}
