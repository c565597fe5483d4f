package app.core.lib.common.base.config

/**
 * This is a global switch that defaults to on, so capture runs unless something turns it off.
 */
object AppConfig {
    /**
     * While on, the phone's sound is captured and sent to the head unit (2324) whenever no
     * Bluetooth audio link carries it, and the phone's own speaker is turned down meanwhile.
     */
    @JvmField
    var autoRecord = true
}
