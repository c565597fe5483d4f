/*
 * Stores the MID string in the app's default SharedPreferences under the key from getPrimaryKey.
 * It reports itself as always available, with store type 4, so the base saveMid also records the
 * plain MID in MidPrefs.
 */
package app.mid.core.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdaptiveResolutionListener extends SplashNavigateTask {
    public AdaptiveResolutionListener(Context context, int type) {
        super(context, type);
    }

    @Override
    public String readMid() {
        String primaryKey = getPrimaryKey();
        synchronized (this) {
            logger.debug("read mid from sharedPreferences\uff0c key=" + primaryKey);
            // Returns null when nothing has been stored under the key yet. The lock on this
            // instance keeps a read from interleaving with writeMid on the same object.
            return PreferenceManager.getDefaultSharedPreferences(context).getString(primaryKey, null);
        }
    }

    @Override
    public void writeMid(String midString) {
        String primaryKey = getPrimaryKey();
        synchronized (this) {
            logger.debug("write mid to sharedPreferences");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString(primaryKey, midString);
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
