package com.cyvivik.android.zlink.rainbow.features.main

import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.media.projection.MediaProjectionManager
import android.net.nsd.NsdManager
import android.os.Bundle
import android.os.PowerManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.utils.system.ext.bluetoothManager
import app.common.utils.system.ext.powerManager
import app.common.utils.system.ext.setOnSafeClickListener
import app.common.utils.system.ext.usbManager
import app.common.utils.system.ext.wifiManager
import app.module.main.feature.home.base.BaseActivity
import app.module.main.feature.home.livedata.BluetoothLiveData
import app.module.main.feature.home.livedata.HotspotLiveData
import app.module.main.feature.home.main.click.SafeClickListener
import app.module.main.feature.home.main.listener.A2dpServiceListener
import app.module.main.feature.home.main.listener.CancelConnectingAction
import app.module.main.feature.home.main.listener.ConnectingDismissListener
import app.module.main.feature.home.main.listener.ConnectingShowListener
import app.module.main.feature.home.main.listener.MainNsdListener
import app.module.main.feature.home.main.listener.Msg2309Listener
import app.module.main.feature.home.main.listener.Msg2313Handler
import app.module.main.feature.home.main.receiver.ScreenStateReceiver
import app.module.main.feature.home.message.bus.MessageBus
import com.cyvivik.android.zlink.rainbow.features.popupWindow.ConnectingPop
import com.cyvivik.android.zlink.rainbow.features.popupWindow.MicPermissionRequestPop
import com.cyvivik.android.zplus.R
import events.center.core.dispatch.EventCenter

private const val USB_STATE: String = "android.hardware.usb.action.USB_STATE"

class MainActivity : BaseActivity() {
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    lateinit var stateResultLauncher: ActivityResultLauncher<Intent>
    var accessoryAttached: Boolean = false
    var wakeLock: PowerManager.WakeLock? = null
    var usbManager: UsbManager? = null
    var mediaProjectionManager: MediaProjectionManager? = null
    var connectingPop: ConnectingPop? = null
    var micPermissionPopup: MicPermissionRequestPop? = null
    val usbReceiver = UsbReceiver()
    val stateHolder = BluetoothReceiver()
    val wifiReceiver = WifiReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is a partial wake lock, so it keeps the CPU running while the screen is off. It is
        // only created here; holding it needs a separate acquire call.
        wakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "Rainbow:Projection",
        )
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        window.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_splash, theme))
        val applicationContext = applicationContext
        // The application context is used so the service does not hold a reference to this
        // activity.
        mediaProjectionManager = applicationContext.applicationContext
                        .getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        usbManager = applicationContext.usbManager

        val pop = ConnectingPop(this)
        // With outside touches and back presses both ignored, the cancel button wired below is the
        // user's way to close the connecting popup.
        pop.setOutSideDismiss(false)
        pop.setBackPressEnable(false)
        val dismissListener = ConnectingDismissListener(this)
        val popupHelper = pop.popupHelper
        popupHelper.dismissListener = dismissListener
        popupHelper.showListener = ConnectingShowListener(this)
        val cancelAction = CancelConnectingAction(pop, this)
        pop.dialogConnectingCancel.setOnSafeClickListener(SafeClickListener(cancelAction))
        // 80 is Gravity.BOTTOM
        pop.popupHelper.gravity = 80
        connectingPop = pop

        // ViewModelProvider(this) scopes both instances to this activity, so a configuration
        // change gets the same instances back.
        bluetoothLiveData = ViewModelProvider(this).get(BluetoothLiveData::class.java)
        hotspotLiveData = ViewModelProvider(this).get(HotspotLiveData::class.java)
        // These observers are bound to this activity's lifecycle. Callbacks run only while it is
        // at least STARTED and are removed on destroy.
        bluetoothLiveData.state.observe(this) { onBluetoothStateChanged(it) }
        hotspotLiveData.state.observe(this) { onHotspotStateChanged(it) }
        findUsbAccessory()

        val screenStateReceiver = ScreenStateReceiver { onScreenStateChanged() }
        screenReceiver = screenStateReceiver
        val filter = IntentFilter()
        filter.addAction("android.intent.action.SCREEN_ON")
        filter.addAction("android.intent.action.SCREEN_OFF")
        filter.addAction("android.intent.action.USER_PRESENT")
        registerReceiver(screenStateReceiver, filter)
        val usbFilter = IntentFilter()
        usbFilter.addAction(USB_STATE)
        // The custom USB accessory permission action goes to the same receiver as USB_STATE, so
        // permission grants and attach changes are handled in one place.
        usbFilter.addAction("com.cyvivik.android.permissions.USB_ACCESSORY_PERMISSION")
        registerReceiver(usbReceiver, usbFilter)
        val bluetoothFilter = IntentFilter()
        bluetoothFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        bluetoothFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")
        registerReceiver(stateHolder, bluetoothFilter)
        val wifiFilter = IntentFilter()
        wifiFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        registerReceiver(wifiReceiver, wifiFilter)

        val messageBus = MessageBus.instance
        messageBus.registerHandler(8193, handler8193)
        messageBus.registerHandler(2312, handler2312)
        messageBus.registerHandler(2322, handler2322)
        messageBus.registerHandler(2323, handler2323)
        messageBus.registerHandler(2332, handler2332)
        messageBus.registerListener(2305) { handleMessage2305() }
        messageBus.registerListener(2308) { handleMessage2308() }
        messageBus.registerListener(2311) { handleMessage2311() }
        messageBus.registerHandler(2313, Msg2313Handler(this))
        messageBus.registerListener(2309, Msg2309Listener(this))
        messageBus.registerListener(2313) { handleMessage2313() }
        messageBus.registerListener(2324) { handleMessage2324() }
        messageBus.registerListener(2329) { handleMessage2329() }

        val profileListener = A2dpServiceListener(this)
        // The proxy is not returned here. It arrives asynchronously in A2dpServiceListener's
        // callback once the A2DP service connects.
        bluetoothManager.adapter.getProfileProxy(this, profileListener, BluetoothProfile.A2DP)

        binding.btnBluetooth.setOnSafeClickListener { onBluetoothClick() }
        binding.btnHotspot.setOnSafeClickListener { onHotspotClick() }
        binding.btnUsb.setOnSafeClickListener { onUsbClick() }
        binding.btnWifi.setOnSafeClickListener { onWifiClick() }
        binding.btnSetting.setOnSafeClickListener { onSettingClick() }
        binding.btnHelp.setOnSafeClickListener { onHelpClick() }
        binding.btnConnect.setOnSafeClickListener { onConnectClick() }

        val nsdListener = MainNsdListener(this)
        // These are assignments to NsdHelper itself, not to this activity, so each new
        // MainActivity replaces the previous one's listener.
        NsdHelper.wifiManager = wifiManager
        NsdHelper.nsdManager = applicationContext.getSystemService(Context.NSD_SERVICE) as NsdManager
        NsdHelper.nsdListener = nsdListener

        // registerForActivityResult must be called before the activity reaches STARTED, so both
        // launchers are created here in onCreate and not when they are first needed.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultReceived(it)
        }
        stateResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshConnectState()
        }
        // EventCenter registration comes last, after the launchers, popup and managers are all
        // assigned.
        EventCenter.getInstance().register(this)
    }
}
