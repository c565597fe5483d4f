/*
 * Function-typed view handler; each invocation forwards to the holder's navigate(), discarding the
 * view.
 */
package app.context

import android.view.View

class AdaptiveResolutionListener(
    @JvmField val activity: AppContextHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.navigate()
    }
}
