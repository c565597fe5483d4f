/*
 * Reacts to network service discovery events by logging each one and passing every found service
 * to the shared NsManager for resolution. Start, loss and stop events are only logged.
 * NsManager.nsdManager must already be set up before any service is found or any discovery call
 * fails, because those callbacks use it directly.
 */
package app.context

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.util.log.Logger as AppLog
import com.example.android.link.rainbow.features.main.NsManager

class NsdDiscoveryListener : NsdManager.DiscoveryListener {
    override fun onDiscoveryStarted(regType: String) {
        val str = "Service discovery started"
        AppLog.logger.log(str)
    }

    override fun onServiceFound(service: NsdServiceInfo) {
        val str = "Service discovery success$service"
        AppLog.logger.log(str)
        // A fresh resolve listener is installed for every found service
        NsManager.resolveListener = NsdResolveListener()
        // The shared field holds the listener for the most recently found service, and that
        // listener is what this resolve call uses.
        NsManager.nsdManager.resolveService(service, NsManager.resolveListener)
    }

    override fun onServiceLost(service: NsdServiceInfo) {
        val str = "service lost: $service"
        AppLog.logger.log(str)
    }

    override fun onDiscoveryStopped(serviceType: String) {
        val str = "Discovery stopped: $serviceType"
        AppLog.logger.log(str)
    }

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
        val str = "Discovery failed: Error code:$errorCode"
        AppLog.logger.log(str)
        // On a failed start, the error code is logged and discovery is then stopped with this same
        // listener.
        NsManager.nsdManager.stopServiceDiscovery(this)
    }

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
        val str = "Discovery failed: Error code:$errorCode"
        AppLog.logger.log(str)
        // This logs the same message and makes the same stop call as a failed start, so the log
        // alone does not show which of the two failed.
        NsManager.nsdManager.stopServiceDiscovery(this)
    }
}
