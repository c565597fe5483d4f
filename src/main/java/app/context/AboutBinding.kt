/*
 * Click callback that ignores the tapped view and calls navigate() on its holder.
 */
package app.context

import android.view.View

class AboutBinding(
    @JvmField val activity: AppContextHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.navigate()
    }
}
