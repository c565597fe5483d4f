package app.mirror.ui.main.activity.support.callbacks

import com.cyvivik.android.zlink.rainbow.features.main.MainActivity
import app.util.log.Logger

class HeartbeatTask(
    private val activity: MainActivity
) : Runnable {

    override fun run() {
        val currentTimeMillis = System.currentTimeMillis()
        // No heartbeat for 3 s resets the state; otherwise check again after 1 s
        if (currentTimeMillis - activity.lastHeartbeatTime >= 3000) {
            Logger.log("heartbeat  timeout", *arrayOfNulls<Any>(0))
            activity.resetAllState()
        } else {
            // Reposts activity.heartbeatTask rather than this instance. With a null handler or a
            // cleared task, no recheck is scheduled.
            activity.heartbeatTask?.let { activity.handler?.postDelayed(it, 1000L) }
        }
    }
}
