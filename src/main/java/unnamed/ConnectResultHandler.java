/*
 * Handles activity results for MainActivity, choosing the handling by kind. Kind 0 refreshes the
 * Wi-Fi popup from the current hotspot LiveData value after an OK result. Kind 1 either starts
 * MirrorService and hands the result on after a delay, or resets the activity's state.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.context.ActivityResultTask;

import com.cyvivik.android.zlink.rainbow.features.main.MainActivity;
import com.cyvivik.android.zlink.rainbow.features.mirror.MirrorService;
import com.cyvivik.android.zlink.rainbow.features.popupWindow.WifiConnectPop;

import app.util.log.Logger;

public final class ConnectResultHandler<O> implements ActivityResultCallback {
    /**
     * Picks the branch in onActivityResult; only 0 and 1 are handled.
     */
    public final int kind;
    public final Object activity;

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        if (i == 0) {
            ActivityResult result = (ActivityResult) obj;
            // On RESULT_OK: if the hotspot state is null or there is no popup, nothing
            // is updated.
            if (result.getResultCode() == Activity.RESULT_OK) {
                // The current value is read from the LiveData, not from the activity's
                // isHotspotOpen field.
                Boolean t = (Boolean) MainActivity.getHotspotLiveData((MainActivity)this.activity).getStateLiveData().getValue();
                if (t != null) {
                    WifiConnectPop it = ((MainActivity)this.activity).wifiConnectPop;
                    if (it != null) {
                        it.updateHotspotState(t.booleanValue());
                    }
                }
            }
        } else if (i == 1) {
            ActivityResult result = (ActivityResult) obj;
            // Mirroring starts only when the result is OK and the activity has finished
            // initializing. The foreground service is started first, and ActivityResultTask
            // receives the result on the main handler 1000 ms later.
            if (result.getResultCode() == Activity.RESULT_OK && ((MainActivity)this.activity).isInitialized) {
                Logger.debug("mirror start!", new Object[0]);
                ((MainActivity)this.activity).startForegroundService(new Intent((MainActivity)this.activity, MirrorService.class));
                ((MainActivity)this.activity).mainHandler.postDelayed(new ActivityResultTask(result), 1000L);
                return;
            }
            // A declined result, or one that arrives before initialization, falls through to a
            // full state reset.
            MainActivity mainActivity = (MainActivity)this.activity;
            int defaultState = MainActivity.DEFAULT_STATE;
            mainActivity.resetAllState();
        } else {
            throw null;
        }
    }

    public ConnectResultHandler(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
