package com.example.android.carlink.app.features.main

import com.example.android.link.rainbow.features.main.NsManager
import kotlinx.coroutines.CoroutineScope

/**
 * Releases the multicast lock if it is still held and stops the running
 * service discovery, then clears both references.
 */
val nsManagerReset: suspend CoroutineScope.() -> Unit = {
    NsManager.multicastLock?.takeIf { it.isHeld }?.release()
    NsManager.multicastLock = null
    NsManager.discoveryListener?.let { NsManager.nsdManager.stopServiceDiscovery(it) }
    NsManager.discoveryListener = null
}
