/*
 * Lambda-style handler: any view invocation calls navigate() on the held AppContextHolder.
 */
package app.context

import android.view.View

class SplashNavigateTask(
    @JvmField val activity: AppContextHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.navigate()
    }
}
