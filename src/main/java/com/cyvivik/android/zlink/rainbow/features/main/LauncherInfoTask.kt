package com.cyvivik.android.zlink.rainbow.features.main

import com.cyvivik.android.zlink.rainbow.proto.`MirrorLauncherProto$MirrorLauncherMsg` as MirrorLauncherMsg
import com.tencent.mmkv.MMKV

/**
 * Keeps the launcher the head unit reported with 2322 under the "launcherApk" key.
 */
class LauncherInfoTask(val activity: MainActivity, private val msg: MirrorLauncherMsg) : Runnable {
    override fun run() {
        // Each report overwrites the earlier value, so only the latest launcher is kept.
        MMKV.defaultMMKV().putInt("launcherApk", msg.launcherApk).apply()
    }
}
