package app.context

import app.util.log.Logger
import com.example.android.link.rainbow.features.main.NsManager

/**
 * Runs on the main thread when the Wi-Fi link comes up or goes down; it only logs the link state.
 */
fun DebugStateUpdate() {
    // Before any link the client is null, and the line logs "null".
    Logger.d("link state: ${NsManager.client?.channel}")
}

/**
 * Runs on the main thread after the link went down.
 */
fun DebugStateClear() {
    Logger.d("link state cleared")
}
