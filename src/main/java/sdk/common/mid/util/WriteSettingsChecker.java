/*
 * Lazily creates one shared checker that records, when it is constructed, whether the app may
 * write system settings.
 */
package sdk.common.mid.util;

import android.content.Context;
import android.provider.Settings;

import java.lang.reflect.Method;

public class WriteSettingsChecker {

    public static volatile WriteSettingsChecker instance;

    /**
     * Double-checked locking on a volatile field. Only the first caller's context is used, and
     * later contexts are ignored.
     */
    public static WriteSettingsChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (WriteSettingsChecker.class) {
                if (instance == null) {
                    instance = new WriteSettingsChecker(context);
                }
            }
        }
        return instance;
    }

    public int errorCount = 0;

    public Context appContext = null;

    public boolean canWrite = false;

    public WriteSettingsChecker(Context context) {
        appContext = context.getApplicationContext();
        try {
            // The manifest grant is checked first, and only then is Settings.System.canWrite
            // called through reflection.
            canWrite = MidStore.checkPermission(appContext,
                    "android.permission.WRITE_SETTINGS");
            if (canWrite) {
                Method method = Settings.System.class.getDeclaredMethod(
                        "canWrite", Context.class);
                method.setAccessible(true);
                canWrite = (Boolean) method.invoke(null, appContext);
            }
        } catch (Throwable e) {
            // If reflection throws after the manifest check passed, canWrite stays true. A stack
            // trace is printed while errorCount is below ten.
            if (errorCount++ < 10) {
                e.printStackTrace();
            }
        }
    }
}
