package app.mirror.ui.main.activity.support.state.listener

/**
 * Told when the phone's screen turns locked (active) or unlocked (inactive).
 */
interface StateListener {
    /**
     * Active means the screen is locked, not that the app is in use.
     */
    fun onActive()

    fun onInactive()
}
