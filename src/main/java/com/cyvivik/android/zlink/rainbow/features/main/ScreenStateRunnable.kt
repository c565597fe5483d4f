/*
 * Runnable whose type picks the job: 0 retries the NSD search and 1 posts the activity's
 * lock-screen state through ReceiverMessageHub, while other types throw NullPointerException. The
 * retry repeats NsdDiscoveryTask's setup without touching any popup. It adds one to
 * discoveryCount, which that task resets to 0, so the count shows how many retries followed the
 * last fresh start.
 */
package com.cyvivik.android.zlink.rainbow.features.main

import android.net.nsd.NsdManager
import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.context.NsdDiscoveryListener
import app.context.ReceiverMessageHub
import app.core.common.base.runtime.state.TrackerState
import com.cyvivik.android.zlink.rainbow.proto.`ScreenStateProto$ScreenState` as ScreenState
import com.example.android.link.rainbow.features.main.NsManager as NsdHelper

/**
 * 屏幕状态相关Runnable
 */
class ScreenStateRunnable(private val type: Int, private val obj: Any) : Runnable {

    override fun run() {
        when (type) {
            // NSD重试任务
            0 -> {
                (obj as MainActivity).discoveryCount += 1
                // A session that was up left the mode at -1 when it dropped; the search is Wi-Fi again.
                TrackerState.mode = 1
                // The lock is recreated on every retry, replacing the one NsdHelper held before.
                NsdHelper.multicastLock = NsdHelper.wifiManager.createMulticastLock("NsdMulticastLock")
                NsdHelper.multicastLock?.apply {
                    if (!this.isHeld) {
                        setReferenceCounted(true)
                        acquire()
                    }
                }
                val listener = NsdDiscoveryListener()
                NsdHelper.discoveryListener = listener
                NsdHelper.nsdManager.discoverServices(
                    "_zj_mirror._tcp",
                    NsdManager.PROTOCOL_DNS_SD,
                    listener
                )
            }
            // 锁屏状态发送任务
            1 -> {
                // sendFlag is read at run time, so the message carries the activity's state when
                // the task runs, not when it was queued.
                val lockScreenState = (obj as MainActivity).sendFlag
                val msg = ScreenState.newBuilder()
                    .setId(2309)
                    .setLockScreenState(lockScreenState)
                    .build()
                ReceiverMessageHub.postOut(MessageWrapper(msg.id, msg))
            }
            else -> throw NullPointerException()
        }

    }
}
