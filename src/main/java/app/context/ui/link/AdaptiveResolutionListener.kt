package app.context.ui.link

import app.context.core.protocol.LinkManager
import app.context.core.protocol.LinkMessage
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity

/**
 * action by link state
 */
class AdaptiveResolutionListener(val activity: MainActivity) : LinkStateListener {

    override fun onRetry() {
        with(activity) {
            // Cancels any pending reset first so repeated retries keep at most one queued.
            handler.removeCallbacks(resetRunnable)
            resetAllState()
            // Reschedules after 500 ms only while retries are enabled and fewer than three.
            if (retryEnabled && retryCount < 3) {
                handler.postDelayed(resetRunnable, 500L)
            }
        }
    }

    override fun onIpAddress(ipAddress: String) {
        // sends message code 2311 with an empty payload; the address itself is not passed on
        LinkManager.instance.send(LinkMessage(2311, ByteArray(0)))
    }
}
