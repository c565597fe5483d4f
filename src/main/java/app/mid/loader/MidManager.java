package app.mid.loader;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import app.mid.core.store.AdaptiveResolutionListener;
import app.mid.core.store.AppContextHolder;
import app.mid.core.store.SplashNavigateTask;
import app.mid.store.MidInfo;
import sdk.common.mid.util.Logger;
import sdk.common.mid.util.MidStore;

/**
 * Reads the MID from the places it is kept: Settings.System and the default shared preferences.
 */
public class MidManager {

    public static volatile MidManager instance;

    public static MidManager getInstance(Context context) {
        // Double-checked locking works here only because instance is volatile, so no thread sees a
        // half-built manager.
        if (instance == null) {
            synchronized (MidManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and later contexts are ignored.
                    instance = new MidManager(context);
                }
            }
        }
        return instance;
    }

    public Logger logger = MidStore.getLogger();

    public MidInfo midInfo = null;

    public List<SplashNavigateTask> stores;

    public MidManager(Context context) {
        Context appContext = context.getApplicationContext();
        // The application context keeps the singleton from holding an activity. Arrays.asList is
        // fixed-size, so entries can be replaced but not added.
        stores = Arrays.asList(new AppContextHolder(appContext, 0), new AdaptiveResolutionListener(appContext, 0));
    }

    /**
     * Keeps in midInfo the newest (largest ts) valid MidInfo the stores hold, or null when none
     * holds one.
     */
    public void load() {
        MidInfo newest = null;
        for (SplashNavigateTask store : stores) {
            MidInfo info = store.getMid();
            // Invalid entries are skipped. When two stores have equal ts, the store listed first
            // wins.
            if (info != null && info.isValid() && (newest == null || info.ts > newest.ts)) {
                newest = info;
            }
        }
        midInfo = newest;
    }
}
