package app.mid.core.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the MID in the default shared preferences. It is always available, so saveMid always
 * writes here.
 */
public class AdaptiveResolutionListener extends SplashNavigateTask {
    public AdaptiveResolutionListener(Context activity2, int type) {
        super(activity2, type);
    }

    @Override
    public String readMid() {
        String primaryKey = getPrimaryKey();
        synchronized (this) {
            logger.debug("read mid from sharedPreferences\uff0c key=" + primaryKey);
            return PreferenceManager.getDefaultSharedPreferences(activity2).getString(primaryKey, null);
        }
    }

    @Override
    public void writeMid(String midImei) {
        String primaryKey = getPrimaryKey();
        synchronized (this) {
            logger.debug("write mid to sharedPreferences");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity2).edit();
            editor.putString(primaryKey, midImei);
            // commit() stores synchronously while the lock is held, so the value is saved before
            // writeMid returns.
            editor.commit();
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getType() {
        return 4;
    }

}
