package app

import android.net.ConnectivityManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/** The host has no tethering service (the real call waits for it forever); a test sets the tethered interfaces. */
@Implements(ConnectivityManager::class)
class ShadowTethering : ShadowConnectivityManager() {
    @Implementation
    fun getTetheredIfaces(): Array<String> = tethered

    companion object {
        @JvmField var tethered: Array<String> = emptyArray()
    }
}
