package app.module.main.feature.home.main.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Calls onChange for each screen on/off or user-present broadcast it is registered for.
 */
class ScreenStateReceiver(private val onChange: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The intent's action is not read, so every registered broadcast leads to the same call.
        onChange()
    }
}
