package com.cyvivik.android.zlink.rainbow.features.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs a suspend task in a scope of its own and returns when the task and its children are done.
 */
object SuspendTask {
    /**
     * A failure in input or in any child cancels the rest, and coroutineScope rethrows it.
     */
    suspend fun launch(input: suspend (CoroutineScope) -> Unit) = coroutineScope { input(this) }
}
