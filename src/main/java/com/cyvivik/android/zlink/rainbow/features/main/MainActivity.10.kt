package com.cyvivik.android.zlink.rainbow.features.main

import android.os.Handler
import common.library.core.framework.base.activity.BaseActivity
import common.library.core.framework.base.message.center.KeyCenter
import util.log.core.LogUtil

class MainActivity : BaseActivity() {

    val stateHolder = BluetoothStateReceiver()
    val wifiReceiver = WifiStateReceiver()
    val usbReceiver = UsbStateReceiver()
    val handler2 = Handler()

    override fun onDestroy() {
        super.onDestroy()
        val os = arrayOf<Any>()
        LogUtil.d("activity_onDestroy", *os)

        // unregisterReceiver throws if a receiver was never registered, skipping the cleanup
        // below.
        unregisterReceiver(stateHolder)
        unregisterReceiver(wifiReceiver)
        unregisterReceiver(mScreenStateChangeReceiver)
        // Drop the listeners this activity keeps at the key center, by message code
        KeyCenter.unregister(8193, btAudioVerReceiver)
        unregisterReceiver(usbReceiver)
        KeyCenter.unregister(2312, wifiConnectionReceiver)
        KeyCenter.unregister(2322, initInfoReceiver)
        KeyCenter.unregister(2323, launcherInfoReceiver)
        KeyCenter.unregister(2332, videoDisplayReceiver)
        // Clears all listeners and queued events, not only this activity's, while holding the
        // KeyCenter lock.
        synchronized(KeyCenter) {
            KeyCenter.listeners.clear()
        }
        synchronized(KeyCenter) {
            KeyCenter.pendingEvents.clear()
        }
        // A null token removes every pending callback and message, so nothing queued runs after
        // destroy.
        handler2.removeCallbacksAndMessages(null)
    }

}
