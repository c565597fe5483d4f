package com.cyvivik.android.zlink.rainbow.features.main

import android.os.PowerManager
import app.core.common.module.support.io.accessory.FileLog
import app.core.common.module.support.livedata.BluetoothLiveData
import app.core.common.module.support.livedata.HotspotLiveData
import app.core.common.module.support.state.AppState
import app.core.common.module.support.ui.BaseActivity
import app.core.common.view.databinding.AboutBinding
import com.cyvivik.android.zlink.rainbow.features.popupWindow.ConnectingPop
import io.netty.buffer.Unpooled
import kotlin.jvm.internal.Intrinsics
import kotlin.math.min
import util.log.AppLog

class MainActivity : BaseActivity<AboutBinding, AboutViewModel>(AboutViewModel::class.java) {
    @JvmField
    var sendFlag = 0
    @JvmField
    var wakeLock: PowerManager.WakeLock? = null
    @JvmField
    var connectingPop: ConnectingPop? = null

    @JvmField
    val stateHolder = StateHolder()

    companion object {

        // Sends the data in chunks of at most 8000 bytes: in mode 1 through the current
        // session's channel, otherwise to the accessory output stream.
        @JvmStatic
        fun sendData(target: MainActivity, data: ByteArray) {
            // Locking on the activity keeps chunks from concurrent calls from interleaving, and
            // the blocking write below runs while this lock is held.
            synchronized(target) {
                if (AppState.mode == 1) {
                    var offset = 0
                    while (offset < data.size) {
                        // Gives chunk bounds, e.g. 20000 bytes goes out as 0–8000, 8000–16000 and
                        // 16000–20000. Empty data sends nothing.
                        val end = min(8000, data.size - offset) + offset
                        val payload = data.copyOfRange(offset, end)
                        // Without a current session the chunk is dropped, but the offset still
                        // advances, so the rest is sent once a session appears mid-loop.
                        AppSession.current?.let { session ->
                            try {
                                val ch = session.channel
                                // A chunk is skipped, not retried, when the channel is inactive or
                                // not writable.
                                if (ch != null && ch.isActive && ch.isWritable) {
                                    // syncUninterruptibly waits until the write finishes, so
                                    // chunks go out in order.
                                    ch.writeAndFlush(Unpooled.copiedBuffer(payload))
                                        .syncUninterruptibly()
                                        .addListener(LogFailureListener)
                                }
                            } catch (e: Exception) {
                                AppLog.error(e)
                            }
                        }
                        offset = end
                    }
                } else {
                    var offset = 0
                    while (offset < data.size) {
                        val end = min(8000, data.size - offset) + offset
                        val payload = data.copyOfRange(offset, end)
                        try {
                            FileLog.outStream?.write(payload)
                            FileLog.outStream?.flush()
                        } catch (e: Exception) {
                            // A failed write tears down the accessory state, and since the stream
                            // is then null, the remaining chunks of this call are skipped.
                            AppLog.error(e)
                            AppLog.debug("clearAccessory")
                            FileLog.clearAccessory = false
                            FileLog.writerThread?.apply {
                                running = false
                                interrupt()
                            }
                            FileLog.descriptor?.close()
                            FileLog.outStream?.flush()
                            FileLog.outStream?.close()
                            FileLog.outStream = null
                            FileLog.descriptor = null
                            FileLog.pending = null
                            FileLog.writerThread = null
                        }
                        offset = end
                    }
                }
            }
        }

        @JvmStatic
        fun getConnectingPop(target: MainActivity): ConnectingPop {
            // throwUninitializedPropertyAccessException always throws, and the following throw
            // only gives the block type Nothing.
            return target.connectingPop ?: run {
                Intrinsics.throwUninitializedPropertyAccessException("mConnectingPop")
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun getHotspotLiveData(target: MainActivity): HotspotLiveData {
            return target.hotspotLiveData ?: run {
                Intrinsics.throwUninitializedPropertyAccessException("hotspotLiveData")
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun getBluetoothLiveData(target: MainActivity): BluetoothLiveData {
            return target.bluetoothLiveData ?: run {
                Intrinsics.throwUninitializedPropertyAccessException("bluetoothLiveData")
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun getBinding(target: MainActivity): AboutBinding {
            return target.binding ?: run {
                Intrinsics.throwUninitializedPropertyAccessException("binding")
                throw NullPointerException()
            }
        }
    }

}
