/*
 * Thin wrapper that sends every call to Timber and offers several names per level: d, debug,
 * logDebug and log at debug; i, info and logEvent at info; warn; and e, error and logError at
 * error. Nothing appears unless a Timber tree is planted, which App does at startup.
 */
package app.util.log

import timber.log.Timber

object Logger {
    /** The logger itself, for callers that reach it as AppLog.logger. */
    @JvmStatic
    val logger: Logger get() = this

    /**
     * The message is treated as a format string only when args are given.
     */
    @JvmStatic
    fun d(msg: String, vararg args: Any?) = Timber.d(msg, *args)

    @JvmStatic
    fun debug(msg: String, vararg args: Any?) = Timber.d(msg, *args)

    @JvmStatic
    fun logDebug(msg: String) = Timber.d(msg)

    @JvmStatic
    fun log(msg: String, vararg args: Any?) = Timber.d(msg, *args)

    /**
     * Logs the throwable and its stack trace at debug level.
     */
    @JvmStatic
    fun log(t: Throwable) = Timber.d(t)

    @JvmStatic
    fun i(msg: String) = Timber.i(msg)

    @JvmStatic
    fun info(msg: String) = Timber.i(msg)

    @JvmStatic
    fun logEvent(msg: String) = Timber.i(msg)

    @JvmStatic
    fun warn(msg: String) = Timber.w(msg)

    @JvmStatic
    fun e(msg: String) = Timber.e(msg)

    @JvmStatic
    fun e(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun error(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logError(msg: String) = Timber.e(msg)

    @JvmStatic
    fun logError(t: Throwable) = Timber.e(t)

    /**
     * Timber's tag covers only the next log call on the same thread, so chain it, as in
     * tag(x).d(msg).
     */
    @JvmStatic
    fun tag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }
}
