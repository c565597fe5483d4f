/*
 * Process-wide singleton holding shared mutable discovery state: NSD and Wi-Fi managers, optional
 * listeners, a multicast lock, the current ProtocolClient and an NsListener, all assigned by
 * callers.
 */
package com.example.android.link.rainbow.features.main

import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NsManager {
    @JvmField
    var discoveryListener: NsdManager.DiscoveryListener? = null
    @JvmField
    var resolveListener: NsdManager.ResolveListener? = null

    // Set in MainActivity.onCreate, before any discovery runs.
    lateinit var nsdManager: NsdManager
    lateinit var wifiManager: WifiManager
    @JvmField
    var multicastLock: WifiManager.MulticastLock? = null

    @JvmField
    var client: ProtocolClient? = null

    @JvmField
    var listener: NsListener? = null

    /**
     * Returns at once, because close runs asynchronously on a GlobalScope coroutine; the client
     * field is not cleared, so it still references the closed client.
     */
    fun stop() {
        GlobalScope.launch {
            client?.close()
        }
    }
}
