@file:JvmName("ViewClickExtensions")

package app.common.utils.system.ext

import android.os.SystemClock
import android.view.View

/** Runs [block] on click, ignoring clicks that come within 500 ms of the last one taken. */
fun View.setOnSafeClickListener(block: (View) -> Unit) {
    // Each call keeps its own timestamp, so the 500 ms gap applies per view and per listener.
    var lastClickTime: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // An ignored click does not move lastClickTime.
        lastClickTime?.let { last -> if (now - last < 500L) return@setOnClickListener }
        lastClickTime = now
        block(it)
    }
}
