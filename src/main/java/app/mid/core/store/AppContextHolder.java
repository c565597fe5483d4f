package app.mid.core.store;

import android.content.Context;
import android.provider.Settings;

/**
 * Keeps the MID in Settings.System under the primary key. This store is usable only with
 * WRITE_SETTINGS granted.
 */
public class AppContextHolder extends SplashNavigateTask {
    public static app.mid.core.util.Logger logger = app.mid.core.util.Util.getLogger();

    public AppContextHolder(Context activity2, int type) {
        super(activity2, type);
    }

    @Override
    public String readMid() {
        // Reads and writes lock this instance, so they never interleave on the same object.
        synchronized (this) {
            logger.d("read mid from Settings.System");
            app.mid.core.util.SettingsHelper helper = app.mid.core.util.SettingsHelper.getInstance(activity2);
            String primaryKey = getPrimaryKey();
            String midImei;
            try {
                midImei = Settings.System.getString(helper.context.getContentResolver(), primaryKey);
            } catch (Throwable e) {
                // The failure is read as null. Only the first ten stack traces, counted in the
                // shared helper, are printed.
                if (helper.errorCount++ < 10) {
                    e.printStackTrace();
                }
                midImei = null;
            }
            return midImei;
        }
    }

    @Override
    public boolean isAvailable() {
        return app.mid.core.util.Util.checkPermission(activity2, "android.permission.WRITE_SETTINGS");
    }

    @Override
    public void writeMid(String mid) {
        synchronized (this) {
            logger.d("write mid to Settings.System");
            app.mid.core.util.SettingsHelper helper = app.mid.core.util.SettingsHelper.getInstance(activity2);
            String primaryKey = getPrimaryKey();
            // When the helper reports settings as not writable, the write is skipped without
            // notice.
            if (helper.settingsWritable) {
                try {
                    Settings.System.putString(helper.context.getContentResolver(), primaryKey, mid);
                } catch (Throwable e) {
                    if (helper.errorCount++ < 10) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public int getType() {
        return 1;
    }
}
