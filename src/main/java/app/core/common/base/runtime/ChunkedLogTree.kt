/*
 * Forwards Timber log calls to Android's Log under the fixed tag "zj", ignoring the caller's tag
 * and throwable, and routes ASSERT priority to Log.wtf. Messages under maxLogLength go out in one
 * call. Longer ones are split at each newline and into pieces of at most maxLogLength characters.
 */
package app.core.common.base.runtime

import android.annotation.SuppressLint
import android.util.Log
import timber.log.Timber

class ChunkedLogTree : Timber.Tree() {
    @JvmField
    val maxLogLength = 4000

    @SuppressLint("LogNotTimber")
    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (message.length < maxLogLength) {
            if (priority == Log.ASSERT)
                Log.wtf("zj", message)
            else Log.println(priority, "zj", message)
        } else {
            // Long messages are split at line breaks and at maxLogLength per chunk.
            val length = message.length
            var i = 0
            while (i < length) {
                var newline = message.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                // The do-while emits an entry even for an empty line between two newlines. For
                // example, "a\n\nb" logs "a", "", "b".
                do {
                    val end = Math.min(newline, i + maxLogLength)
                    val part = message.substring(i, end)
                    if (priority == Log.ASSERT) Log.wtf("zj", part) else Log.println(
                        priority,
                        "zj",
                        part
                    )
                    i = end
                } while (i < newline)
                // Steps past the newline itself so it never appears in a logged part.
                i++
            }
        }
    }
}
