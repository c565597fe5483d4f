/*
 * Cancel action for the USB connect popup: closes it and the activity's connecting popup, then
 * mutes audio.
 */
package app.mirror.ui.main.activity.support.callbacks

import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.cyvivik.android.zlink.rainbow.features.popupWindow.UsbConnectPop

class UsbConnectCancelLambda(
    private val pop: UsbConnectPop,
    private val activity: MainActivity
): () -> Unit {

    override fun invoke(): Unit {
        pop.dismiss()
        activity.connectingPop.dismiss()
        activity.setAudioMuted(true)
    }
}
