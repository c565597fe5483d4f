/*
 * Turns LiveData Boolean updates into MainActivity state, choosing the handling by kind. Kind 0
 * applies a Bluetooth connection flag: it stores the flag, drives automatic audio recording and
 * may launch a deferred mirror start. Kind 1 passes a hotspot-open flag to the Wi-Fi popup. Each
 * instance must observe LiveData of the type its kind expects, because the value is cast to
 * Boolean.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.core.common.base.runtime.state.TrackerState;
import app.core.lib.common.base.config.AppConfig;
import app.core.lib.common.base.media.record.AudioRecorder;

import com.cyvivik.android.zlink.rainbow.features.main.MainActivity;
import com.cyvivik.android.zlink.rainbow.features.popupWindow.WifiConnectPop;

import kotlin.jvm.internal.Intrinsics;

import app.util.log.Logger;

// 监听蓝牙连接状态,提供给MainActivity使用
public final class BtConnectHandler<T> implements Observer {
    /**
     * Picks the branch in onChanged; only 0 and 1 are handled.
     */
    public final int kind;
    public final Object activity;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            Boolean connected = (Boolean) obj;
            Logger.debug("bt connect: " + connected, new Object[0]);
            MainActivity mainActivity = (MainActivity) this.activity;
            // This is stored on the activity first because the view model update and the
            // pending-start check below both read it back from there.
            mainActivity.btConnected = connected.booleanValue();
            MainActivity.getViewModel((MainActivity)this.activity).setBtConnected(((MainActivity)this.activity).btConnected);
            // With autoRecord on, recording runs only while Bluetooth is down: a connect stops a
            // recorder already started, and a disconnect starts capture from mediaProjection and
            // mutes playback.
            if (AppConfig.autoRecord) {
                if (connected.booleanValue()) {
                    if (((MainActivity)this.activity).audioRecordStarted) {
                        AudioRecorder.INSTANCE.stop();
                    }
                } else {
                    AudioRecorder.INSTANCE.start(((MainActivity)this.activity).mediaProjection);
                    ((MainActivity)this.activity).audioRecordStarted = true;
                    ((MainActivity)this.activity).setAudioMuted(true);
                }
            }
            // A deferred start runs only in mode 1 with a live connection; with pendingStart TRUE
            // and connected false, the flag stays set, so a later true event triggers it, and
            // clearing it keeps repeats from requesting capture twice.
            if (Intrinsics.areEqual(MainActivity.getViewModel((MainActivity)this.activity).getPendingStart(), Boolean.TRUE) && TrackerState.mode == 1) {
                if (((MainActivity)this.activity).btConnected) {
                    MainActivity.prepareMirror((MainActivity)this.activity);
                    MainActivity.getViewModel((MainActivity)this.activity).setPendingStart(Boolean.FALSE);
                    ((MainActivity)this.activity).requestScreenRecording();
                    return;
                }
                return;
            }
            return;
        }
        if (i == 1) {
            Boolean hotspotOpen = (Boolean) obj;
            ((MainActivity)this.activity).isHotspotOpen = hotspotOpen.booleanValue();
            WifiConnectPop wifiConnectPop = ((MainActivity)this.activity).wifiConnectPop;
            if (wifiConnectPop != null) {
                wifiConnectPop.updateHotspotState(((MainActivity)this.activity).isHotspotOpen);
                return;
            }
            return;
        }
        throw null;
    }

    public BtConnectHandler(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
