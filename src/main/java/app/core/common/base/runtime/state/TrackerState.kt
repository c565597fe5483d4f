/*
 * Global mutable state kept as plain static fields with no synchronization; ForegroundTracker
 * writes isForeground, and the other fields start at the defaults shown.
 */
package app.core.common.base.runtime.state

object TrackerState {
    @JvmField
    var isForeground = false

    @JvmField
    var code = 1

    @JvmField
    var retryCount = 0

    @JvmField
    var limit = 0

    @JvmField
    var pending = false

    @JvmField
    var stateLevel = 0

    @JvmField
    var mode = -1
}
