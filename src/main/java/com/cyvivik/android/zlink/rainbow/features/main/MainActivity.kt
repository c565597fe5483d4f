/*
 * Runs the phone side of a mirroring link to a head unit, over either a USB accessory or a Wi-Fi
 * session. It opens the accessory, registers handlers for numbered protocol messages with
 * ReceiverMessageHub, starts screen capture once the peer's init message arrives, and tears
 * everything down through resetAllState and closeAccessory. The open accessory handles live in
 * AppContextHolder. The link kind lives in TrackerState.mode: 0 for USB, 1 for Wi-Fi and -1 after
 * a reset. setupAccessory, sendData, resetAllState and the broadcast receivers all read and write
 * these shared globals. Callbacks from other threads hop to the main looper through mainHandler,
 * and mirroring itself starts in onMediaProjectionCreated, which acts only after prepareMirror has
 * set mirrorPending.
 */
package com.cyvivik.android.zlink.rainbow.features.main

import android.app.KeyguardManager
import android.app.PendingIntent
import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.media.AudioManager
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.provider.Settings
import android.view.Gravity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.core.common.kit.device.stream.StreamManager
import app.base.core.common.kit.mirror.frame.FrameQueue
import app.client.messaging.transport.channel.codec.core.MessageWrapper
import app.common.utils.system.ext.bluetoothManager
import app.common.utils.system.ext.powerManager
import app.common.utils.system.ext.setOnSafeClickListener
import app.common.utils.system.ext.usbManager
import app.common.utils.system.ext.wifiManager
import app.context.ByteDecoder as A2dpServiceListener
import app.context.AppContextHolder
import app.context.MessageCallback
import app.context.MirrorStateListener
import app.context.PermissionConstants
import app.context.ReceiverMessageHub
import app.context.ui.link.AdaptiveResolutionListener as MainNsdListener
import app.core.common.base.runtime.state.TrackerState
import app.core.lib.common.base.config.AppConfig
import app.core.lib.common.base.media.record.AudioRecorder
import app.mirror.link.session.core.handler.main.BtAudioStatusHandler
import app.mirror.link.session.core.handler.main.HeartbeatReplyHandler
import app.mirror.link.session.core.handler.main.HeartbeatRequestSender
import app.mirror.link.session.core.handler.main.ScreenStateHandler
import app.mirror.ui.main.activity.support.callbacks.BtAudioVerUpdate
import app.mirror.ui.main.activity.support.callbacks.SendFlagListener
import app.module.main.feature.home.base.BaseActivity
import app.module.main.feature.home.livedata.BluetoothLiveData
import app.module.main.feature.home.livedata.HotspotLiveData
import app.module.main.feature.home.main.listener.ConnectingShowListener
import app.module.main.feature.home.main.receiver.ScreenStateReceiver
import app.session.ProtocolState
import app.ui.connect.ActivityConnectBinding
import app.util.log.Logger
import app.util.log.Logger as AppLog
import app.util.log.Logger as Log
import app.util.log.Logger as LogUtil
import app.util.log.Logger as ZLog
import app.context.AppContextHolder.accessory as pendingAccessory
import app.context.AppContextHolder.fileDescriptor as parcelFd
import app.context.AppContextHolder.ready
import app.context.AppContextHolder.outputStream
import app.context.AppContextHolder.readThread as ioThread
import com.cyvivik.android.zlink.rainbow.features.mirror.MirrorService
import com.cyvivik.android.zlink.rainbow.features.mirror.MirrorSession
import com.cyvivik.android.zlink.rainbow.features.mirror.ScreenCapture
import com.cyvivik.android.zlink.rainbow.features.popupWindow.ConnectingPop
import com.cyvivik.android.zlink.rainbow.features.popupWindow.DialogEnableBtTip
import com.cyvivik.android.zlink.rainbow.features.popupWindow.MicPermissionRequestPop
import com.cyvivik.android.zlink.rainbow.features.popupWindow.UsbConnectPop
import com.cyvivik.android.zlink.rainbow.features.popupWindow.WifiConnectPop
import com.cyvivik.android.zlink.rainbow.proto.`InitInfoProto$InitInfoMsg` as InitInfoMsg
import com.cyvivik.android.zlink.rainbow.proto.`MirrorBtVerProto$bt_audio_ver` as bt_audio_ver
import com.cyvivik.android.zlink.rainbow.proto.`MirrorLauncherProto$MirrorLauncherMsg` as MirrorLauncherMsg
import com.cyvivik.android.zlink.rainbow.proto.`MirrorStateProto$MirrorState` as MirrorState
import com.cyvivik.android.zlink.rainbow.proto.PhoneBtInfoOrBuilder
import com.cyvivik.android.zlink.rainbow.proto.`VideoDisplayProto$VideoDisplayMsg` as VideoDisplayMsg
import com.cyvivik.android.zplus.R
import com.example.android.carlink.app.features.main.nsManagerReset
import com.example.android.link.rainbow.features.main.NsManager
import com.example.android.link.rainbow.features.main.NsManager as NsdHelper
import com.tencent.mmkv.MMKV
import io.netty.buffer.Unpooled
import kotlin.jvm.internal.Intrinsics
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import flagEnabled.capture.event.MediaProjectionCreatedEvt as MediaProjectionCreatedEvent
import permissions.dispatcher.PermissionUtils
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber
import unnamed.BtConnectHandler
import unnamed.ConnectResultHandler
import unnamed.MainMenuClickHandler
import unnamed.MicPermissionCoroutine
import unnamed.MirrorMessageHandler
import java.io.FileDescriptor
import java.io.FileOutputStream

/**
 * Action of the system broadcast that reports the USB cable state; UsbStateReceiver reads its
 * "connected" extra, and onCreate registers usbReceiver for it.
 */
private const val USB_STATE: String = "android.hardware.usb.action.USB_STATE"

/**
 * The ViewModel type is handed to BaseActivity as MainViewModel::class.java; the layout binding,
 * popups, launchers and receivers are all assigned in onCreate.
 */
class MainActivity : BaseActivity<ActivityConnectBinding, MainViewModel>(MainViewModel::class.java) {

    /**
     * Set by onMediaProjectionCreated and passed to AudioRecorder.start whenever Bluetooth audio
     * drops; it stays null until the first projection event arrives.
     */
    @JvmField
    var mediaProjection: MediaProjection? = null
    /**
     * Registered in onCreate; requestScreenRecording launches the system capture prompt with it,
     * and the result goes to onActivityResultReceived.
     */
    lateinit var screenCaptureLauncher: ActivityResultLauncher<Intent>
    /**
     * Registered in onCreate; its result is routed to refreshConnectState.
     */
    lateinit var registerSettingForActivityResult: ActivityResultLauncher<Intent>
    lateinit var accessoryLauncher: ActivityResultLauncher<Intent>
    var state: Int = 0
    var flag: Boolean = false
    /**
     * Cleared to 0 by resetAllState together with the heartbeat task.
     */
    var lastHeartbeatTime = 0L
    /**
     * Runnable scheduled on handler; resetAllState removes it from that handler and then clears
     * both references.
     */
    var heartbeatTask: Runnable? = null
    var handler: Handler? = null
    @JvmField
    var lastUsbStateTime: Long = 0
    var protoMessage: MessageWrapper? = null
    var phoneBtInfo: PhoneBtInfoOrBuilder? = null
    /**
     * Only one tip dialog is kept: showEnableBtDialog dismisses a showing one before replacing it,
     * and resetAllState dismisses it on the main dispatcher.
     */
    var enableBtTipDialog: DialogEnableBtTip? = null
    /**
     * Written by stateMsgReceiver and by initInfoReceiver.
     */
    @JvmField
    var isInitialized = false
    /**
     * Cleared at the end of resetAllState, inside a coroutine on Dispatchers.Main, so it can still
     * read true for a short time after resetAllState returns.
     */
    @JvmField
    var mirrorPending = false
    /**
     * Set whenever AudioRecorder starts on the projection; the Bluetooth-connect branch stops
     * recording and unmutes only when this is true.
     */
    @JvmField
    var audioRecordStarted = false
    /**
     * Pushed into hotspotLiveData through checkAndPost each time the Wi-Fi popup opens.
     */
    @JvmField
    var isHotspotOpen = false
    /**
     * Decides three things: whether showAccessory waits for Bluetooth, whether the Wi-Fi confirm
     * button starts mirroring, and whether onMediaProjectionCreated records audio from the
     * projection.
     */
    @JvmField
    var btConnected = false
    /**
     * Together with btConnected, chooses in onMediaProjectionCreated between holding the wake lock
     * (both false) and moving the task to the back.
     */
    var accessoryConnected = false
    /**
     * Set by showAccessory; resetAllState tears down the UI and recording only while this is true,
     * then clears it.
     */
    var isConnected = false
    /**
     * requestScreenRecording opens the capture prompt only while this is 0.
     */
    var sendFlag = 0
    var mIsBtTipOver = false
    var isDiscovering = false
    var discoveryCount = 0

    companion object {
        /**
         * The starting state is the disconnected value, 0.
         */
        const val DEFAULT_STATE = 0
        /**
         * Code for the RECORD_AUDIO request; onRequestPermissionsResult ignores every other code,
         * including the 0 that onStart uses for the Bluetooth request.
         */
        const val REQUEST_CODE = 17

        // Opens the attached accessory and starts reading from it once USB permission is granted;
        // without permission, asks for it when fromAttach is set.
        fun setupAccessory(activity: MainActivity, fromAttach: Boolean = TrackerState.isForeground) {
            val mUsbManager = activity.usbManager
            val appContext = activity.applicationContext
            // Nothing happens when no attached accessory reports the manufacturer "Zlink".
            activity.findZlinkAccessory()?.apply {
                // stateLevel is reset before the ready check, so it is zeroed even on a repeated
                // call that returns early.
                TrackerState.stateLevel = 0
                AppLog.d("setupAccessory: $ready---$fromAttach", *emptyArray<Any>())
                // ready is a re-entry guard. It is set before the permission check and put back to
                // false on every path that does not end with the read thread running, so a later
                // call can try again.
                if (ready)
                    return
                // Stored globally so that closeAccessory and the failure path in sendData can drop
                // it later.
                pendingAccessory = this
                ready = true
                // The link is USB from here on, so the permission grant and the frames out take it.
                TrackerState.mode = 0
                val hasPermission = mUsbManager.hasPermission(this)
                AppLog.d("permission $hasPermission")
                if (hasPermission) {
                    AppLog.d("manager $mUsbManager device $this $serial")
                    try {
                        // openAccessory may return null; the descriptor is then null, and the
                        // elvis branch below clears ready.
                        parcelFd = mUsbManager.openAccessory(this)
                        AppLog.d("parcelable $parcelFd ${parcelFd?.statSize}")

                        val descriptor: FileDescriptor? = parcelFd?.fileDescriptor
                        AppLog.d("fd $descriptor")
                        descriptor?.apply {
                            dismissPopups(activity)
                            outputStream = FileOutputStream(this)
                            // An empty-bodied message 2311 is queued to ReceiverMessageHub's
                            // outgoing side before the reader thread starts.
                            ReceiverMessageHub.postOut(MessageWrapper(2311, ByteArray(0)))
                            // The reader is an AppContextHolder.Android stored in readThread, so
                            // closeAccessory can later stop and interrupt it.
                            ioThread = AppContextHolder.Android()
                            ioThread?.start()
                        } ?: run {
                            ready = false
                        }

                    } catch (e: Exception) {
                        ready = false
                        AppLog.e(e)
                    }
                } else {
                    // Without fromAttach no prompt is shown; the default reads
                    // TrackerState.isForeground, so calls made in the background stay silent.
                    if (fromAttach) {
                        // The PendingIntent targets this package's permission action, which
                        // UsbStateReceiver handles. FLAG_MUTABLE lets the USB service add the
                        // "permission" result extra to it.
                        val permissionIntent = PendingIntent.getBroadcast(
                            appContext,
                            0,
                            Intent("com.cyvivik.android.permissions.USB_ACCESSORY_PERMISSION").setPackage(activity.packageName),
                            PendingIntent.FLAG_MUTABLE
                        )
                        AppLog.d("requestPermission :$hasPermission")
                        mUsbManager.requestPermission(this, permissionIntent)
                    }
                    // ready is cleared on this path too, so the setupAccessory call made when the
                    // grant broadcast arrives passes the ready check.
                    ready = false
                }
            }
        }

        // Sends the data in chunks of at most 8000 bytes: in mode 1 through the current
        // session's channel, otherwise to the accessory output stream.
        @JvmStatic
        fun sendData(target: MainActivity, data: ByteArray) {
            // Locking on the activity keeps the chunks of two concurrent calls from interleaving
            // on the same link.
            synchronized(target) {
                if (TrackerState.mode == 1) {
                    var offset = 0
                    while (offset < data.size) {
                        // end = offset + min(8000, remaining bytes). For example, 20000 bytes go
                        // out as [0,8000), [8000,16000) and [16000,20000).
                        val end = min(8000, data.size - offset) + offset
                        val payload = data.copyOfRange(offset, end)
                        // With no client, the chunk is skipped and the loop still advances.
                        NsManager.client?.let { session ->
                            try {
                                val ch = session.channel
                                // Chunks are dropped, not queued, while the channel is inactive or
                                // not writable.
                                if (ch != null && ch.isActive && ch.isWritable) {
                                    // syncUninterruptibly waits for each write to complete, with
                                    // the lock held, before the next chunk is copied;
                                    // LogFailureListener is then added to the completed future.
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
                            // A null stream means no accessory is open, and the write and flush
                            // are skipped without error.
                            AppContextHolder.outputStream?.write(payload)
                            AppContextHolder.outputStream?.flush()
                        } catch (e: Exception) {
                            AppLog.error(e)
                            AppLog.debug("clearAccessory")
                            AppContextHolder.ready = false
                            AppContextHolder.readThread?.apply {
                                running = false
                                interrupt()
                            }
                            AppContextHolder.fileDescriptor?.close()
                            AppContextHolder.outputStream?.flush()
                            AppContextHolder.outputStream?.close()
                            AppContextHolder.outputStream = null
                            AppContextHolder.fileDescriptor = null
                            AppContextHolder.accessory = null
                            AppContextHolder.readThread = null
                        }
                        offset = end
                    }
                }
            }
        }

        @JvmStatic
        fun getConnectingPop(target: MainActivity): ConnectingPop {
            // Java-style accessor for the lateinit popup; the fallback branch throws the
            // uninitialized-property exception with the name "mConnectingPop". The three accessors
            // below follow the same pattern.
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
        fun getBinding(target: MainActivity): ActivityConnectBinding {
            return target.binding ?: run {
                Intrinsics.throwUninitializedPropertyAccessException("binding")
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun getViewModel(target: MainActivity): MainViewModel = target.viewModel

        // Arms the next projection: onMediaProjectionCreated uses it only while mirrorPending is set.
        @JvmStatic
        fun prepareMirror(activity: MainActivity) {
            activity.mirrorPending = true
        }

        // 关闭所有正在显示的连接弹窗
        @JvmStatic
        fun dismissPopups(activity: MainActivity) {
            // Each popup is dismissed only if it is showing. The Wi-Fi and USB popups may be null,
            // but connectingPop is lateinit and must already exist from onCreate.
            if (activity.wifiConnectPop?.isShowing == true) activity.wifiConnectPop?.dismiss()
            if (activity.usbConnectPop?.isShowing == true) activity.usbConnectPop?.dismiss()
            if (activity.connectingPop.isShowing) activity.connectingPop.dismiss()
        }

        // 停止配件读取线程并关闭描述符和输出流
        @JvmStatic
        fun closeAccessory(activity: MainActivity) {
            Logger.log("clearAccessory")

            // ready is cleared first so that setupAccessory may open the accessory again.
            AppContextHolder.ready = false
            // The reader is told to stop through running and is interrupted before the descriptor
            // under it is closed.
            AppContextHolder.readThread?.apply {
                running = false
                interrupt()
            }
            // 释放底层资源
            AppContextHolder.fileDescriptor?.close()
            AppContextHolder.outputStream?.flush()
            AppContextHolder.outputStream?.close()

            // All four globals are nulled, so a later sendData in USB mode writes nothing.
            AppContextHolder.accessory = null
            AppContextHolder.readThread = null
            AppContextHolder.fileDescriptor = null
            AppContextHolder.outputStream = null
        }
    }

    override lateinit var binding: ActivityConnectBinding
    var wakeLock: PowerManager.WakeLock? = null
    lateinit var usbManager: UsbManager
    lateinit var mediaProjectionManager: MediaProjectionManager
    lateinit var connectingPop: ConnectingPop
    var micPermissionPopup: MicPermissionRequestPop? = null
    @JvmField
    var wifiConnectPop: WifiConnectPop? = null
    @JvmField
    var usbConnectPop: UsbConnectPop? = null
    lateinit var bluetoothLiveData: BluetoothLiveData
    lateinit var hotspotLiveData: HotspotLiveData
    lateinit var screenReceiver: ScreenStateReceiver

    /**
     * Registered in onCreate, not exported, for the USB state and permission actions.
     */
    val usbReceiver = UsbStateReceiver()

    // Stores the connection state; when it turns false, all state is reset and the accessory is closed.
    val stateMsgReceiver = object : MessageCallback<Boolean> {
        override fun onMessage(it: Boolean) {
            LogUtil.logDebug("stateMsgReceiver == $it")
            // isInitialized gates requestScreenRecording, so a false here also blocks further
            // capture prompts.
            isInitialized = it
            if (!it) {
                // resetAllState runs before the accessory is closed, so its mode-0 message 2329 is
                // posted while the stream still exists.
                resetAllState()
                closeAccessory(this@MainActivity)
            }
        }
    }
    val bluetoothReceiver = BluetoothStateReceiver()
    val wifiReceiver = WifiStateReceiver()

    val initInfoReceiver = object : MessageCallback<InitInfoMsg> {
            override fun onMessage(msg: InitInfoMsg) {
                Log.i("mirrorInfoMsgReceiver ${msg.huWidth} ${msg.huHeight} version = ${
                    ProtocolState.version} isAdaptiveResolution = ${
                    MMKV.defaultMMKV().getBoolean("adaptiveResolution", false)}")
                // 开启自适应分辨率时保存显示尺寸
                if (MMKV.defaultMMKV().getBoolean("adaptiveResolution", false)) {
                    // The sizes are saved as DisplayWidth and DisplayHeight only when
                    // adaptiveResolution is on; otherwise the earlier saved values stay.
                    MMKV.defaultMMKV().putInt("DisplayWidth", msg.huWidth)
                    MMKV.defaultMMKV().putInt("DisplayHeight", msg.huHeight)
                }

                // initEvent is posted true and then false. With LiveData.postValue, values posted
                // before the main thread dispatches are merged, and observers receive only the
                // latest.
                viewModel.initEvent.postValue(true)
                // isInitialized is set before message 1 goes out, so requestScreenRecording inside
                // showAccessory sees it as true.
                isInitialized = true
                viewModel.initEvent.postValue(false)

                // The popup and accessory work runs through mainHandler, so it happens on the main
                // looper whatever thread decoded the message.
                mainHandler.sendEmptyMessage(1)
            }
        }

    val launcherInfoReceiver = object : MessageCallback<MirrorLauncherMsg> {
            override fun onMessage(msg: MirrorLauncherMsg) {
                Log.i("launcher info res $msg")
                // LauncherInfoTask handles the message on the main looper, not on the thread that
                // decoded it.
                mainHandler.post(LauncherInfoTask(this@MainActivity, msg))
            }
        }


    val videoDisplayReceiver = object : MessageCallback<VideoDisplayMsg> {
        override fun onMessage(msg: VideoDisplayMsg) {
            // Failures are caught and logged, so a failing launch does not cancel
            // lifecycleScope.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    SuspendTask.launch(input = { VideoDisplayHandler.instance.onMessage(msg) })
                } catch (e: Exception) {
                    Log.i("VideoDisplayMsg Handler 异常：${e.message}")
                }
            }
        }
    }

    /**
     * Registered for message 2332 in onCreate.
     */
    val btAudioVerReceiver = ZlinkVersionReceiver()

    inner class ZlinkVersionReceiver : MessageCallback<bt_audio_ver> {
        // Lets BtAudioVerUpdate reach the outer MainActivity through this receiver.
        val activity get() = this@MainActivity

        override fun onMessage(msg: bt_audio_ver) {
            Log.i("supportZlinkVersionReceiver $msg")
            // A new CoroutineScope on Dispatchers.Main is created for each message and is not tied
            // to the activity's lifecycle.
            CoroutineScope(Dispatchers.Main).launch {
                SuspendTask.launch(input = BtAudioVerUpdate(this@ZlinkVersionReceiver, msg))
            }
        }
    }

    /**
     * mainHandler is initialised after the receivers above, which only use it inside their callbacks.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            // Sent by initInfoReceiver.
            1 -> {
                dismissPopups()
                showAccessory()
                true
            }
            // Sent by UsbStateReceiver one second after a USB_STATE broadcast, carrying that
            // broadcast's connected flag.
            2 -> {
                val usbConnected = msg.obj as Boolean
                // A connected cable only closes the accessory, leaving it for a later attach to
                // reopen. A removed cable also clears the popups and resets all state.
                if(usbConnected){
                    closeAccessory()
                }else{
                    dismissPopups()
                    onScreenOffActions()
                    resetAllState()
                }

                true
            }
            3 ->{
                dismissPopups()
                true
            }
            else -> false
        }
    }

    val timeoutRunnable = ScreenStateRunnable(1,this)
    val resetRunnable = ScreenStateRunnable(0,this)

    fun dismissPopups() = dismissPopups(this)

    fun closeAccessory() = closeAccessory(this)

    fun sendData(data: ByteArray) = sendData(this, data)

    // After the head unit's 2312 the session is up: show it, then start mirroring, at once when
    // Bluetooth audio is there or the link is USB, else once Bluetooth connects.
    fun showAccessory() {
        // Enabling the USB view and setting isConnected mark the session as live; resetAllState
        // undoes both.
        binding.setUsbEnabled(true)
        isConnected = true
        // Outside mode 1, Bluetooth is not awaited. For example, mode 1 with btConnected false
        // sets pendingStart and shows the Bluetooth tip instead of starting.
        if (btConnected || TrackerState.mode != 1) {
            prepareMirror(this)
            requestScreenRecording()
        } else {
            viewModel.pendingStart = true
            showEnableBtDialog()
        }
    }

    // The USB cable is gone: release the accessory before the state is reset.
    fun onScreenOffActions() = closeAccessory()

    /**
     * wifiConnectPop!! throws if no Wi-Fi popup has been built; the confirm button that calls this
     * belongs to that popup.
     */
    fun startMirror() = NsdDiscoveryTask(wifiConnectPop!!, this).invoke()

    // Keeps the CPU awake while the phone mirrors on its own; resetAllState releases it.
    fun acquireWakeLock() = wakeLock?.acquire()

    /**
     * Passes fromAttach = true, so a missing USB permission is always requested, unlike the
     * default, which depends on foreground state.
     */
    fun handleLaunch() = setupAccessory(this, true)

    /**
     * nsManagerReset runs as the block of a lifecycleScope coroutine, so it is cancelled with the
     * activity.
     */
    fun resetLink() = lifecycleScope.launch(block = nsManagerReset)

    fun releaseConnection() = NsManager.stop()

    /**
     * Same order as stateMsgReceiver: the state is reset first, then the accessory is closed.
     */
    fun resetConnectionState() {
        resetAllState()
        closeAccessory()
    }

    /**
     * Called for screen-on, screen-off and user-present broadcasts; a locked keyguard calls
     * onActive and an unlocked one calls onInactive.
     */
    fun onScreenStateChanged() {
        val listener = SendFlagListener(this)
        if ((getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked) listener.onActive() else listener.onInactive()
    }

    /**
     * One BtConnectHandler type serves both LiveData observers, chosen by its first argument: 0
     * for Bluetooth here, 1 for the hotspot below.
     */
    fun onBluetoothStateChanged(state: Boolean) = BtConnectHandler<Boolean>(0, this).onChanged(state)

    fun onHotspotStateChanged(state: Boolean) = BtConnectHandler<Boolean>(1, this).onChanged(state)

    /**
     * ConnectResultHandler 1 takes the screen-capture result, and 0 takes the settings result.
     */
    fun onActivityResultReceived(result: ActivityResult) = ConnectResultHandler<ActivityResult>(1, this).onActivityResult(result)

    fun refreshConnectState(result: ActivityResult) = ConnectResultHandler<ActivityResult>(0, this).onActivityResult(result)

    /**
     * The handleMessage methods are the ReceiverMessageHub senders registered in onCreate under
     * the code in each name. For 2305, 2311 and 2324 the payload is cast to ByteArray, which
     * throws ClassCastException for any other type.
     */
    fun handleMessage2305(obj: Any?) = MirrorMessageHandler<Any>(0, this).accept(obj as ByteArray)

    fun handleMessage2308(obj: Any?) = MirrorStateListener<Any?>(this).onChanged(obj)

    fun handleMessage2311(obj: Any?) = MirrorMessageHandler<Any>(1, this).accept(obj as ByteArray)

    fun handleMessage2313(obj: Any?) = HeartbeatReplyHandler<Any>(this).handle(obj)

    fun handleMessage2324(obj: Any?) = MirrorMessageHandler<Any>(2, this).accept(obj as ByteArray)

    fun handleMessage2329(obj: Any?) = BtAudioStatusHandler<Any>(this).handle(obj)

    fun onUsbClick() {
        // USB and Wi-Fi selection are mutually exclusive in the binding; MainMenuClickHandler 3
        // receives the USB view.
        binding.setUsbSelected(true)
        binding.setWifiSelected(false)
        MainMenuClickHandler(3, this).invoke(binding.connectTypeUsbCl)
    }

    fun onWifiClick() {
        binding.setWifiSelected(true)
        binding.setUsbSelected(false)
        showWifiConnectPop()
    }

    fun onSettingClick() = MainMenuClickHandler(0, this).invoke(binding.connectSetting)

    fun checkHotspotState() {
        val hotspotState = hotspotLiveData.stateLiveData
        var deviceName: String? = null

        try {
            // Hidden API that lists the currently tethered network interfaces
            val method = ConnectivityManager::class.java.getDeclaredMethod("getTetheredIfaces")

            // invoke returns Any?. Only a non-empty array whose first entry is a String counts,
            // and any reflection failure is logged before falling through to the Wi-Fi check.
            val tetheredFaces =
                method.invoke(applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

            if(tetheredFaces is Array<*> && tetheredFaces.isNotEmpty()) {
                Timber.d("TetheredFaces ${tetheredFaces.joinToString { it.toString() }}")
                val firstFace = tetheredFaces.first()
                if (firstFace is String) {
                    Timber.d("Hotspot interface name $firstFace")
                    deviceName = firstFace
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // The state is true when a tethered interface name exists; otherwise it is the Wi-Fi
        // network's connected flag, or false when that info is null.
        hotspotState.value = if (!deviceName.isNullOrBlank()) {
            true
        } else {
            // No tethered interface found: fall back to the Wi-Fi connection state
            val connectivityManager =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val isHotspotActive = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected

            isHotspotActive ?: false
        }
    }

    fun requestScreenRecording() {
        Timber.d("startRecordScreen: $isInitialized $sendFlag")
        // Nothing happens before the peer's init message has set isInitialized.
        if (isInitialized) {
            val permissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)

            // With RECORD_AUDIO granted and sendFlag at 0 the capture prompt opens. Once the
            // permission is granted, onRequestPermissionsResult calls back into this method.
            if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                if(sendFlag == 0) {
                    screenCaptureLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
                }
            } else {
                // REQUEST_CODE marks this request in the permission result callback.
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
            }
        }
    }

    fun setAudioMuted(mute: Boolean) {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Muting sets STREAM_MUSIC to its minimum and unmuting sets its maximum, not the level it
        // had before; FLAG_PLAY_SOUND plays the volume feedback sound.
        val min = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            if (!mute) max else min,
            AudioManager.FLAG_PLAY_SOUND
        )
    }

    /**
     * 弹出连接提示框
     */
    fun showWifiConnectPop() {
        // Any earlier popup is dismissed before a new one is built, so wifiConnectPop holds only
        // one popup.
        wifiConnectPop?.dismiss()
        wifiConnectPop = WifiConnectPop(this).apply {
            // popup callback: re-check the hotspot state
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    checkHotspotState()
                }
            })

            hotspotConnectEnableBtn.setOnSafeClickListener {
                showEnableBtDialog()
            }
            connectConfirmBtn.setOnSafeClickListener {
                // Confirm starts Wi-Fi discovery only with Bluetooth connected; otherwise it shows
                // the Bluetooth tip and this popup stays open.
                if (!btConnected) {
                    showEnableBtDialog()
                } else {
                    startMirror()
                    dismiss()
                }
            }
            cancelBtn.setOnSafeClickListener {
                dismiss()
            }
            // popup gravity
            setPopupGravity(Gravity.BOTTOM)
        }.also {
            it.showPopupWindow()
        }
        Logger.logEvent("showWifiConnectPop")
        // After the popup is shown, the cached Bluetooth and hotspot flags are pushed to their
        // LiveData.
        bluetoothLiveData.stateLiveData.checkAndPost(btConnected)
        hotspotLiveData.stateLiveData.checkAndPost(isHotspotOpen)
    }

    /**
     * 弹出开启蓝牙提示框
     */
    fun showEnableBtDialog() {
        try {
            Logger.logEvent("showEnableBtDialog-$mirrorPending--${btConnected}")
            // A showing dialog is dismissed before it is replaced; a hidden one is simply dropped.
            if (enableBtTipDialog != null && enableBtTipDialog!!.isShowing) {
                enableBtTipDialog?.dismiss()
            }
            enableBtTipDialog = DialogEnableBtTip(this).apply {
                // popup gravity
                setPopupGravity(Gravity.CENTER)
                // Taps outside the dialog and the Back key do not close it.
                setOutSideDismiss(false)
                setBackPressEnable(false)
                showPopupWindow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logError("showEnableBtDialogError")
        }
    }

    // 关掉 timer、录屏、bt 弹窗等，回到基线。
    fun resetAllState() {
        Logger.logDebug("resetAllState")

        // 1. cancel timer 任务
        heartbeatTask?.let {
            handler?.removeCallbacks(it)
            // The handler is nulled only when a heartbeat task existed; otherwise it is kept.
            handler = null  // 一并清空 handler 残留
            heartbeatTask = null
        }
        // Reset on every call, even when no heartbeat task was scheduled.
        lastHeartbeatTime = 0L

        // 2. 按当前 accessory 模式分别处理
        when (TrackerState.mode) {
            1 -> {
                resetLink()
                releaseConnection()
            }
            0 -> ReceiverMessageHub.postOut(MessageWrapper(2329, bt_audio_ver.newBuilder().setIsFitBtAudio(0).build()))
        }

        // 3. 清 UI 状态
        if (isConnected) {
            binding.setUsbEnabled(false)
            isConnected = false
            // Recording resources are released in order (display, encoder, surfaces, projection),
            // each in its own try, so one failure does not skip the rest.
            if (MirrorSession.isRecording) {
                // The wake lock is released only while held, since releasing an unheld wake lock
                // throws.
                wakeLock?.takeIf { it.isHeld }?.release()
                FrameQueue.queue.clear()
                MirrorSession.isRecording = false
                MirrorSession.isStarted = false
                try {
                    MirrorSession.virtualDisplay?.release()
                    MirrorSession.virtualDisplay = null
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                try {
                    // The end of input is signalled before stop, so the encoder sees its Surface
                    // input finish before it is stopped and released.
                    MirrorSession.encoder?.signalEndOfInputStream()
                    MirrorSession.encoder?.stop()
                    MirrorSession.encoder?.release()
                    MirrorSession.encoder = null
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                try {
                    MirrorSession.surface?.release()
                    MirrorSession.surface = null
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                try {
                    MirrorSession.inputSurface?.release()
                    MirrorSession.inputSurface = null
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                try {
                    MirrorSession.mediaProjection?.stop()
                    MirrorSession.mediaProjection = null
                } catch (e: Exception) {
                    Logger.logError(e)
                }
                StreamManager.sender.stop()
            }
            TrackerState.mode = -1
        }
        binding.setWifiEnabled(false)
        // code is set to 1 on every call, whether or not a session was live.
        TrackerState.code = 1
        // stopService does nothing when MirrorService is not running.
        stopService(Intent(this, MirrorService::class.java))

        // 4. 关 bt tip dialog，并清 mirror pending 标志
        lifecycleScope.launch(Dispatchers.Main) {
            enableBtTipDialog?.takeIf { it.isShowing }?.dismiss()
            mirrorPending = false
        }
    }

    fun findZlinkAccessory(): UsbAccessory? {
        // accessoryList is null when nothing is attached, and the result is then null; only the
        // first accessory whose manufacturer is exactly "Zlink" is returned.
        val accessories = usbManager.accessoryList
        val accessory = accessories?.find { it.manufacturer == "Zlink" }
        Logger.logDebug("found accessory $accessory")
        return accessory
    }


    override fun onBackPressed() {
        // Back keeps the activity alive in the background instead of finishing it, so the link and
        // its registered receivers stay up.
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A partial wake lock keeps the CPU running with the screen off; it is only created here
        // and is taken by acquireWakeLock.
        wakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "Rainbow:Projection",
        )
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        window.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_splash, theme))
        val applicationContext = applicationContext
        mediaProjectionManager = applicationContext.applicationContext
                        .getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        usbManager = applicationContext.usbManager

        // The connecting popup cannot be closed by outside taps or Back; its cancel button runs
        // MainMenuClickHandler 4, and its show listener is ConnectingShowListener.
        val pop = ConnectingPop(this)
        pop.setOutSideDismiss(false)
        pop.setBackPressEnable(false)
        pop.setOnPopupWindowShowListener(ConnectingShowListener(this))
        val cancelAction = MainMenuClickHandler(4, this)
        pop.cancelButton.setOnSafeClickListener(cancelAction)
        pop.setPopupGravity(Gravity.BOTTOM)
        connectingPop = pop

        // Both LiveData holders come from ViewModelProvider, so they outlive configuration
        // changes, while their observers are bound to this activity's lifecycle.
        bluetoothLiveData = ViewModelProvider(this).get(BluetoothLiveData::class.java)
        hotspotLiveData = ViewModelProvider(this).get(HotspotLiveData::class.java)
        bluetoothLiveData.stateLiveData.observe(this) { onBluetoothStateChanged(it) }
        hotspotLiveData.stateLiveData.observe(this) { onHotspotStateChanged(it) }
        // The returned accessory is only logged here; opening it happens in setupAccessory.
        findZlinkAccessory()

        val screenStateReceiver = ScreenStateReceiver { onScreenStateChanged() }
        screenReceiver = screenStateReceiver
        val filter = IntentFilter()
        filter.addAction("android.intent.action.SCREEN_ON")
        filter.addAction("android.intent.action.SCREEN_OFF")
        filter.addAction("android.intent.action.USER_PRESENT")
        registerReceiver(screenStateReceiver, filter)
        val usbFilter = IntentFilter()
        usbFilter.addAction(USB_STATE)
        usbFilter.addAction("com.cyvivik.android.permissions.USB_ACCESSORY_PERMISSION")
        // RECEIVER_NOT_EXPORTED still admits the app's own permission broadcast and protected
        // system broadcasts such as USB_STATE.
        ContextCompat.registerReceiver(this, usbReceiver, usbFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        val bluetoothFilter = IntentFilter()
        bluetoothFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        bluetoothFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")
        registerReceiver(bluetoothReceiver, bluetoothFilter)
        val wifiFilter = IntentFilter()
        wifiFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        registerReceiver(wifiReceiver, wifiFilter)

        // Receivers get decoded messages by code, and senders, also keyed by code, run the
        // handleMessage methods; code 2313 has both a receiver and a sender.
        val messageBus = ReceiverMessageHub
        messageBus.registerReceiver(8193, stateMsgReceiver)
        messageBus.registerReceiver(2312, initInfoReceiver)
        messageBus.registerReceiver(2322, launcherInfoReceiver)
        messageBus.registerReceiver(2323, videoDisplayReceiver)
        messageBus.registerReceiver(2332, btAudioVerReceiver)
        messageBus.registerSender<Any>(2305) { handleMessage2305(it) }
        messageBus.registerSender<Any>(2308) { handleMessage2308(it) }
        messageBus.registerSender<Any>(2311) { handleMessage2311(it) }
        messageBus.registerReceiver<Any>(2313, HeartbeatRequestSender<Any>(this))
        messageBus.registerSender<Any>(2309, ScreenStateHandler<Any>(this))
        messageBus.registerSender<Any>(2313) { handleMessage2313(it) }
        messageBus.registerSender<Any>(2324) { handleMessage2324(it) }
        messageBus.registerSender<Any>(2329) { handleMessage2329(it) }

        val profileListener = A2dpServiceListener(this)
        // The A2DP proxy arrives asynchronously through the listener built on this activity.
        bluetoothManager.adapter.getProfileProxy(this, profileListener, BluetoothProfile.A2DP)

        binding.connectTypeUsbCl.setOnSafeClickListener { onUsbClick() }
        binding.connectTypeWifiCl.setOnSafeClickListener { onWifiClick() }
        binding.connectSetting.setOnSafeClickListener { onSettingClick() }

        val nsdListener = MainNsdListener(this)
        // NsManager gets the Wi-Fi and NSD services and this activity's listener here, before
        // startMirror can begin any Wi-Fi discovery.
        NsdHelper.wifiManager = wifiManager
        NsdHelper.nsdManager = applicationContext.getSystemService(Context.NSD_SERVICE) as NsdManager
        NsManager.listener = nsdListener

        // registerForActivityResult must be called before the activity is started, which is why
        // both launchers are created in onCreate.
        screenCaptureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResultReceived(it)
        }
        registerSettingForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshConnectState(it)
        }
        // EventBus registration comes last, after the launchers, popup and managers are all
        // assigned.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.d("activity_onDestroy")

        // The four broadcast receivers registered in onCreate are unregistered here, usbReceiver a
        // few lines below.
        unregisterReceiver(bluetoothReceiver)
        unregisterReceiver(wifiReceiver)
        unregisterReceiver(screenReceiver)
        // Drop the listeners this activity keeps at ReceiverMessageHub, by message code
        ReceiverMessageHub.unregisterReceiver(8193, stateMsgReceiver)
        unregisterReceiver(usbReceiver)
        ReceiverMessageHub.unregisterReceiver(2312, initInfoReceiver)
        ReceiverMessageHub.unregisterReceiver(2322, launcherInfoReceiver)
        ReceiverMessageHub.unregisterReceiver(2323, videoDisplayReceiver)
        ReceiverMessageHub.unregisterReceiver(2332, btAudioVerReceiver)
        // Clears all listeners and queued events, not only this activity's, while holding the
        // ReceiverMessageHub lock.
        synchronized(ReceiverMessageHub) {
            ReceiverMessageHub.receivers.clear()
        }
        synchronized(ReceiverMessageHub) {
            ReceiverMessageHub.senders.clear()
        }
        EventBus.getDefault().unregister(this)
        // Pending what-2 USB messages and posted tasks are dropped, so none run against the
        // destroyed activity.
        mainHandler.removeCallbacksAndMessages(null)
    }

    @Subscribe
    fun onMediaProjectionCreated(mediaProjectionCreatedEvt: MediaProjectionCreatedEvent) {
        mediaProjection = mediaProjectionCreatedEvt.mediaProjection
        // If the projection is stopped by the user or the system, the whole session is reset.
        mediaProjection?.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                super.onStop()
                resetAllState()
            }
        }, null)
        Timber.d("aa-=-=-=-=-=-=-=-=startmirror " + mirrorPending + "-- " + btConnected + "--" + Thread.currentThread().name)
        // A projection that arrives without prepareMirror resets the session instead of starting
        // it.
        if (!mirrorPending) {
            resetAllState()
        } else {
            // isFitBtAudio is 1 with Bluetooth connected and 0 otherwise.
            ReceiverMessageHub.postOut(MessageWrapper(2329, bt_audio_ver.newBuilder().setIsFitBtAudio(if (btConnected) 1 else 0).build()))
            binding.setWifiEnabled(true)
            ScreenCapture.start(mediaProjection)
            // Once capture has started, 2308 is sent out with state 1.
            ReceiverMessageHub.postOut(MessageWrapper(2308, MirrorState.newBuilder().setId(2308).setState(1).build()))
            // executePendingBindings runs 300 ms later so that the setWifiEnabled change is
            // applied to the views.
            binding.root.postDelayed({ binding.executePendingBindings() }, 300L)
            if (!btConnected) {
                // Without Bluetooth audio the phone's sound is captured from the projection here
                AudioRecorder.start(mediaProjection)
                audioRecordStarted = true
                setAudioMuted(true)
            }
            Timber.d("MainActivitystartMirror-" + accessoryConnected + "--" + btConnected)
            // For example, with accessoryConnected and btConnected both false, the CPU is kept
            // awake and the activity stays in front; if either is true, the task moves to the back
            // instead.
            if (!accessoryConnected && !btConnected) {
                acquireWakeLock()
            } else {
                moveTaskToBack(true)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("onNewIntent")
        // Each new intent reopens the accessory, prompting for USB permission when it is missing.
        handleLaunch()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The index of the last RECORD_AUDIO entry is kept; -1 means the permission was not part
        // of this request.
        var recordPermissionIndex = -1
        for ((index, value) in permissions.withIndex()) {
            if (value == "android.permission.RECORD_AUDIO") {
                recordPermissionIndex = index
            }
        }
        // A grant retries requestScreenRecording; a denial shows a new microphone popup that
        // replaces any previous one.
        if (requestCode == REQUEST_CODE) {
            if (recordPermissionIndex >= 0 && grantResults[recordPermissionIndex] == PackageManager.PERMISSION_GRANTED) {
                requestScreenRecording()
            }
        }
        if (requestCode == REQUEST_CODE) {
            if (recordPermissionIndex >= 0 && grantResults[recordPermissionIndex] != PackageManager.PERMISSION_GRANTED) {
                micPermissionPopup?.dismiss()
                micPermissionPopup = MicPermissionRequestPop(this).apply {
                    cancelButton.setOnSafeClickListener {
                        // Declining resets the session and closes the popup.
                        MicPermissionCoroutine(0, this, this@MainActivity).invoke()
                    }
                    confirmButton.setOnSafeClickListener {
                        // Confirm goes back through requestScreenRecording, which asks for the
                        // permission again while it is still denied.
                        requestScreenRecording()
                    }
                    setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            // Clearing the reference on dismiss lets the next denial build a fresh
                            // popup.
                            micPermissionPopup = null
                        }
                    })

                    showPopupWindow()
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        checkHotspotState()
    }

    override fun onStart() {
        super.onStart()

        // Overlay, write-settings and Bluetooth-connect permissions are checked in that order;
        // each missing one starts its request and returns, so later checks wait for a later
        // onStart.
        if (!PermissionUtils.hasSelfPermissions(
                this,
                *PermissionConstants.SYSTEM_ALERT_WINDOW_PERMISSIONS
            ) &&
            !Settings.canDrawOverlays(this)
        ) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            startActivityForResult(intent, 1)
            return
        }

        if (!PermissionUtils.hasSelfPermissions(this, *PermissionConstants.WRITE_SETTINGS_PERMISSIONS) &&
            !Settings.System.canWrite(this)
        ) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:$packageName"))
            startActivityForResult(intent, 2)
            return
        }

        if (!PermissionUtils.hasSelfPermissions(this, *PermissionConstants.BLUETOOTH_CONNECT_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PermissionConstants.BLUETOOTH_CONNECT_PERMISSIONS, 0)
            return
        }

    }

    inner class UsbStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // While the link is Wi-Fi (mode 1), every broadcast is ignored.
            if (TrackerState.mode == 1) return
            when (intent.action) {

                USB_STATE -> {
                    // A missing extra counts as connected.
                    val connected = intent.getBooleanExtra("connected", true)
                    Logger.log("usb connect state: $connected")
                    if (connected) {
                        // A connected report within 3 s of lastUsbStateTime is dropped; for
                        // example, 2,000 ms after it the report returns here, while 3,500 ms after
                        // it goes on.
                        if (System.currentTimeMillis() - lastUsbStateTime < 3_000) return
                        connectingPop.dismiss()
                    }

                    val msg = Message().apply {
                        what = 2
                        obj = connected
                    }

                    // Only the newest state within one second is acted on: a pending what-2
                    // message is replaced, so a burst of connects and disconnects settles to its
                    // last value.
                    if (mainHandler.hasMessages(2)) {
                        mainHandler.removeMessages(2)
                    }
                    mainHandler.sendMessageDelayed(msg, 1000)
                }

                "com.cyvivik.android.permissions.USB_ACCESSORY_PERMISSION" -> {
                    // "permission" is the extra that the USB service adds to the PendingIntent
                    // from setupAccessory, the same key as UsbManager.EXTRA_PERMISSION_GRANTED.
                    val granted = intent.getBooleanExtra(
                        "permission", false
                    )
                    Logger.log("granted: $granted")
                    if (granted) {
                        // Called with the default fromAttach, so a grant arriving while in the
                        // background does not prompt again; ready was already cleared when the
                        // prompt was sent.
                        setupAccessory(this@MainActivity)
                    } else {
                        // A denial closes the popups and tears the accessory down the same way as
                        // closeAccessory.
                        dismissPopups()
                        // Release the accessory connection, its reader thread and streams
                        Logger.log("clearAccessory")
                        AppContextHolder.ready = false
                        val readThread = AppContextHolder.readThread
                        if (readThread != null) {
                            readThread.running = false
                            readThread.interrupt()
                        }
                        AppContextHolder.fileDescriptor?.close()
                        AppContextHolder.outputStream?.flush()
                        AppContextHolder.outputStream?.close()
                        AppContextHolder.accessory = null
                        AppContextHolder.readThread = null
                        AppContextHolder.fileDescriptor = null
                        AppContextHolder.outputStream = null
                    }
                }

            }
        }
    }

    inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            ZLog.i("============BT Receive: $action===========${Thread.currentThread().name}")
            when (intent.action) {
                BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                    // The adapter's connection states share their values with
                    // BluetoothA2dp.STATE_CONNECTED and STATE_DISCONNECTED; -1 from a missing
                    // extra matches no branch and is ignored.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1)
                    ZLog.d("bluetooth ADAPTER_ACTION_CONNECTION_STATE_CHANGED state $state")
                    when (state) {
                        BluetoothA2dp.STATE_CONNECTED -> {
                            // Setting the LiveData runs onBluetoothStateChanged at once, because
                            // receivers registered this way are called on the main thread.
                            bluetoothLiveData.stateLiveData.value = true
                            ZLog.d("bluetooth  蓝牙连接成功  关闭录音")
                            // With autoRecord, a connect hands audio back to Bluetooth: the volume
                            // goes to 1 and the tip dialog closes before any started recording is
                            // stopped and music unmuted.
                            if (AppConfig.autoRecord) {
                                if (enableBtTipDialog?.isShowing == true) {
                                    enableBtTipDialog?.dismiss()
                                }

                                AudioRecorder.setVolume(AudioRecorder.Volume.of(1))
                                // Recording is stopped only after audioRecordStarted is set, which
                                // the disconnect and adapter-off branches here do; a connect
                                // before any recording only resets the volume.
                                if (audioRecordStarted) {
                                    AudioRecorder.stop()  //关闭音频录制
                                    setAudioMuted(false)
                                }
                            }
                        }

                        BluetoothA2dp.STATE_DISCONNECTED -> {
                            bluetoothLiveData.stateLiveData.value = false
                            ZLog.d("bluetooth  蓝牙已断开 开启录音")
                            // With autoRecord, a disconnect starts recording from mediaProjection
                            // and mutes the phone's music stream, so sound goes out only through
                            // the capture.
                            if (AppConfig.autoRecord) {
                                AudioRecorder.setVolume(AudioRecorder.Volume.of(0))
                                AudioRecorder.start(mediaProjection) //开启音频录制
                                audioRecordStarted = true
                                setAudioMuted(true)
                            }
                        }
                    }
                }

                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val adapterState =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    if (adapterState == BluetoothAdapter.STATE_OFF) {
                        ZLog.d("bluetooth  蓝牙关闭：" + (bluetoothLiveData.stateLiveData.value == true))
                        // The adapter turning off acts only if the LiveData still says connected,
                        // so it does not repeat work already done by a disconnect broadcast.
                        if (bluetoothLiveData.stateLiveData.value == true) {
                            ZLog.d("bluetooth  蓝牙关闭  关闭录音")
                            bluetoothLiveData.stateLiveData.value = false
                            if (AppConfig.autoRecord) {
                                AudioRecorder.setVolume(AudioRecorder.Volume.of(0))
                                AudioRecorder.start(mediaProjection) //开启音频录制
                                audioRecordStarted = true
                                setAudioMuted(true)
                            }
                        }
                    }
                }
            }
        }
    }

    inner class WifiStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent gives a null state and fails the action check; a missing extra gives
            // 0, the WIFI_STATE_DISABLING value, which does nothing.
            val state = intent?.getIntExtra("wifi_state", 0)
            ZLog.i("===========WifiStateReceiver_state:$state==========")
            if (WifiManager.WIFI_STATE_CHANGED_ACTION == intent?.action) {
                // Only the final enabled and disabled states update hotspotLiveData; the
                // transitional states leave it unchanged.
                when (state) {
                    WifiManager.WIFI_STATE_DISABLING -> {}
                    //wifi状态关闭
                    WifiManager.WIFI_STATE_DISABLED -> {
                        hotspotLiveData.stateLiveData.value = false
                    }
                    WifiManager.WIFI_STATE_ENABLING -> {}
                    //wifi状态打开
                    WifiManager.WIFI_STATE_ENABLED -> {
                        hotspotLiveData.stateLiveData.value = true
                    }
                }
            }
        }

    }

}
