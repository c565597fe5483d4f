package app.module.main.feature.home.main.listener

import app.core.common.base.runtime.state.TrackerState
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import razerdp.basepopup.BasePopupWindow
import unnamed.TipTextUpdater

/**
 * Shows the tip of the link being made (Wi-Fi in mode 1, else USB) when the connecting popup opens.
 */
class ConnectingShowListener(private val activity: MainActivity) : BasePopupWindow.OnPopupWindowShowListener {
    override fun onShowing() {
        // Any mode other than 1 counts as USB. The tip is rebuilt each time the popup opens.
        TipTextUpdater(if (TrackerState.mode == 1) 1 else 0, activity.connectingPop).run()
    }
}
