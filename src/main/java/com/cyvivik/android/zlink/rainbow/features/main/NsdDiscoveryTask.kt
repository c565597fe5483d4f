/*
 * Starts a service search: it closes the given popup, resets the activity's discovery flag and
 * count, and sets TrackerState.mode to 1. It then acquires a multicast lock, registers a new
 * NsdDiscoveryListener for "_zj_mirror._tcp" over DNS-SD, and shows the connecting popup.
 */
package com.cyvivik.android.zlink.rainbow.features.main

import android.net.nsd.NsdManager
import app.context.NsdDiscoveryListener
import app.core.common.base.runtime.state.TrackerState
import com.example.android.link.rainbow.features.main.NsManager as NsdHelper
import com.cyvivik.android.zlink.rainbow.features.popupWindow.WifiConnectPop

/**
 * NSD设备发现任务
 */
class NsdDiscoveryTask(private val pop: WifiConnectPop, private val activity: MainActivity) :
    () -> Unit {

    override fun invoke() {
        pop.dismiss()
        activity.isDiscovering = true
        activity.discoveryCount = 0
        TrackerState.mode = 1
        // Each call replaces the lock NsdHelper held before; because it is reference-counted, it
        // needs one release per acquire.
        NsdHelper.multicastLock = NsdHelper.wifiManager.createMulticastLock("NsdMulticastLock")
        NsdHelper.multicastLock?.apply {
            if (!this.isHeld) {
                setReferenceCounted(true)
                acquire()
            }
        }
        val listener = NsdDiscoveryListener()
        NsdHelper.discoveryListener = listener
        NsdHelper.nsdManager.discoverServices("_zj_mirror._tcp", NsdManager.PROTOCOL_DNS_SD, listener)
        activity.connectingPop.showPopupWindow()
    }
}
