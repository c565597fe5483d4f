/*
 * Runnable that, when run, posts the activity result's code and intent to the default EventBus as
 * an InitMediaProjectionEvt.
 */
package app.context

import androidx.activity.result.ActivityResult
import flagEnabled.capture.event.InitMediaProjectionEvt
import org.greenrobot.eventbus.EventBus

class ActivityResultTask(val result: ActivityResult) : Runnable {
    override fun run() {
        // A null intent posts nothing.
        result.data?.let {
            EventBus.getDefault().post(InitMediaProjectionEvt(result.resultCode, it))
        }
    }
}
