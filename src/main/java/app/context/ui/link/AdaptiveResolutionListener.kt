package app.context.ui.link

import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.context.ReceiverMessageHub
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import com.example.android.link.rainbow.features.main.NsListener

/**
 * action by link state
 */
class AdaptiveResolutionListener(val activity: MainActivity) : NsListener {

    override fun onStopped() {
        with(activity) {
            // Cancels any pending reset first so repeated retries keep at most one queued.
            mainHandler.removeCallbacks(resetRunnable)
            resetAllState()
            // Reschedules after 500 ms only while retries are enabled and fewer than three.
            if (isDiscovering && discoveryCount < 3) {
                mainHandler.postDelayed(resetRunnable, 500L)
            }
        }
    }

    override fun onFound(host: String) {
        // sends message code 2311 with an empty payload; the address itself is not passed on
        ReceiverMessageHub.postOut(MessageWrapper(2311, ByteArray(0)))
    }
}
