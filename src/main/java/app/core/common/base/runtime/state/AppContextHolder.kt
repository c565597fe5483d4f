/*
 * Holds one process-wide mutable Context reference, which stays null until something assigns it.
 */
package app.core.common.base.runtime.state

import android.content.Context

object AppContextHolder {
    @JvmField
    var context: Context? = null
}
