/*
 * Adapts a (View) -> Unit click into a navigate() call on the stored holder.
 */
package app.context

import android.view.View

class NavigateClickAction(
    @JvmField val activity: AppContextHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.navigate()
    }
}
