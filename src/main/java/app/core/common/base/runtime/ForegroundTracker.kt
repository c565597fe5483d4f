/*
 * Counts activities between their start and stop callbacks and mirrors the result into
 * TrackerState.isForeground, logging the count at each step. Any start sets the flag true; only a
 * stop that brings the count to zero clears it.
 */
package app.core.common.base.runtime

import android.app.Activity
import app.core.common.base.runtime.callbacks.ActivityLifecycleAdapter
import app.core.common.base.runtime.state.TrackerState
import timber.log.Timber

class ForegroundTracker : ActivityLifecycleAdapter() {
    @JvmField
    var startedCount = 0

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        TrackerState.isForeground = true
        Timber.d("onActivityStarted:$startedCount")
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            TrackerState.isForeground = false
        }
        Timber.d("onActivityStopped:$startedCount")
    }
}
