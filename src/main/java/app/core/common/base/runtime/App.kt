package app.core.common.base.runtime

import android.app.Application
import app.core.common.base.runtime.state.AppContextHolder
import com.tencent.mmkv.MMKV
import timber.log.Timber

/**
 * Sets the app up before any screen: the key-value store, logging, the foreground tracker and
 * the application context that runtime code reads.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // The context is set first, so anything the later steps start can already read it. MMKV
        // must be initialised before any defaultMMKV() call.
        AppContextHolder.context = this
        MMKV.initialize(this)
        Timber.plant(ChunkedLogTree())
        registerActivityLifecycleCallbacks(ForegroundTracker())
    }
}
