/*
 * Keeps the MID string in the system-wide Settings.System table, reading and writing through the
 * content resolver of the WriteSettingsChecker helper's application context. It counts as
 * available only while the WRITE_SETTINGS permission check passes. Writes are further gated on the
 * helper's canWrite flag, so a write that is not allowed is skipped without any message.
 */
package app.mid.core.store;

import android.content.Context;
import android.provider.Settings;

public class AppContextHolder extends SplashNavigateTask {
    /**
     * This logger is separate from the one declared in the base class, which this field hides
     * within this class.
     */
    public static sdk.common.mid.util.Logger logger = sdk.common.mid.util.MidStore.getLogger();

    public AppContextHolder(Context context, int type) {
        super(context, type);
    }

    @Override
    public String readMid() {
        synchronized (this) {
            logger.debug("read mid from Settings.System");
            sdk.common.mid.util.WriteSettingsChecker helper = sdk.common.mid.util.WriteSettingsChecker.getInstance(context);
            String primaryKey = getPrimaryKey();
            String midString;
            try {
                midString = Settings.System.getString(helper.appContext.getContentResolver(), primaryKey);
            } catch (Throwable e) {
                // The post-increment compares the old count, so only counts 0 through 9 print a
                // trace. Ten failures are shown, later ones are only counted, and the read yields
                // null either way.
                if (helper.errorCount++ < 10) {
                    e.printStackTrace();
                }
                midString = null;
            }
            return midString;
        }
    }

    @Override
    public boolean isAvailable() {
        return sdk.common.mid.util.MidStore.checkPermission(context, "android.permission.WRITE_SETTINGS");
    }

    @Override
    public void writeMid(String mid) {
        synchronized (this) {
            logger.debug("write mid to Settings.System");
            sdk.common.mid.util.WriteSettingsChecker helper = sdk.common.mid.util.WriteSettingsChecker.getInstance(context);
            String primaryKey = getPrimaryKey();
            if (helper.canWrite) {
                try {
                    Settings.System.putString(helper.appContext.getContentResolver(), primaryKey, mid);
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
