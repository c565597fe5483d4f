package com.cyvivik.android.zlink.rainbow.features.main

import android.content.Intent
import android.hardware.usb.UsbManager
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.PowerManager
import app.core.common.layout.databinding.AboutBinding
import com.cyvivik.android.zlink.rainbow.features.main.ZlinkVersionReceiver
import app.core.common.shared.module.event.bus.EventObserver
import app.core.common.shared.module.proto.PhoneBtInfoOrBuilder
import app.core.common.shared.module.proto.ProtoMessage
import app.core.common.shared.module.ui.BaseActivity
import com.cyvivik.android.zlink.rainbow.features.popupWindow.ConnectingPop
import com.cyvivik.android.zlink.rainbow.features.popupWindow.DialogEnableBtTip
import com.cyvivik.android.zlink.rainbow.features.popupWindow.MicPermissionRequestPop
import com.cyvivik.android.zlink.rainbow.features.popupWindow.UsbConnectPop
import com.cyvivik.android.zlink.rainbow.features.popupWindow.WifiConnectPop
import platform.component.launch.ResultLauncher
import tools.util.log.LogUtil

class MainActivity : BaseActivity() {

    var mediaProjection: MediaProjection? = null
    var screenCaptureLauncher: ResultLauncher<Intent>? = null
    var accessoryLauncher: ResultLauncher<Intent>? = null
    var state: Int = 0
    var flag: Boolean = false
    var lastActionTime: Long = 0
    var dismissTipTask: Runnable? = null
    var handler: Handler? = null
    var lastUsbStateTime: Long = 0
    var protoMessage: ProtoMessage? = null
    var phoneBtInfo: PhoneBtInfoOrBuilder? = null
    var enableBtTipDialog: DialogEnableBtTip? = null
    /**
     * Within this class only stateMsgReceiver writes this flag.
     */
    var isInitialized: Boolean = false
    var mirrorPending: Boolean = false
    var projectionStarted: Boolean = false
    var isBtTipShowing: Boolean = false
    var accessoryAttached: Boolean = false
    var sendFlag: Int = 0

    var zlinkVersionReceiver: ZlinkVersionReceiver? = null

    companion object {
        /**
         * The starting state is the disconnected value from Config.
         */
        val DEFAULT_STATE = Config.STATE_DISCONNECTED
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var binding: AboutBinding
    var wakeLock: PowerManager.WakeLock? = null
    var usbManager: UsbManager? = null
    var mediaProjectionManager: MediaProjectionManager? = null
    var connectingPop: ConnectingPop? = null
    var micPermissionPopup: MicPermissionRequestPop? = null
    var wifiConnectPop: WifiConnectPop? = null
    var usbConnectPop: UsbConnectPop? = null

    /**
     * Created once with the activity and never reassigned, so every use in this activity sees the
     * same receiver instance.
     */
    val usbReceiver = UsbStateReceiver()

    // Stores the connection state; when it turns false, all state is reset and the accessory is closed.
    val stateMsgReceiver = object : EventObserver<Boolean> {
        override fun onChanged(it: Boolean) {
            LogUtil.logDebug("stateMsgReceiver == $it")
            // The flag follows every value, true or false, and is written before the reset below
            // runs.
            isInitialized = it
            if (!it) {
                resetAllState()
                // Inside the object expression plain `this` is the observer, so the activity has
                // to be named explicitly to pass it as the context.
                closeAccessory(this@MainActivity)
            }
        }
    }
    val stateHolder = BluetoothStateReceiver()
    val wifiReceiver = WifiStateReceiver()
}
