/*
 * Maps listener activation to sendFlag 1 and deactivation to 0, each restarting a 500 ms
 * timeoutRunnable on the main handler.
 */
package app.mirror.ui.main.activity.support.callbacks

import app.mirror.ui.main.activity.support.state.listener.StateListener
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity

class SendFlagListener(
    private val activity: MainActivity
) : StateListener {

    override fun onActive() {
        activity.sendFlag = 1
        // Removing first means repeated events delay the timeout rather than queue several runs.
        activity.mainHandler.removeCallbacks(activity.timeoutRunnable)
        activity.mainHandler.postDelayed(activity.timeoutRunnable, 500L)
    }

    override fun onInactive() {
        activity.sendFlag = 0
        activity.mainHandler.removeCallbacks(activity.timeoutRunnable)
        activity.mainHandler.postDelayed(activity.timeoutRunnable, 500L)
    }
}
