/*
 * Reads the mid through the shared MidManager, returning "0" (MidInfo's default) when no info
 * loads or anything is thrown.
 */
package app.mid.store;

import app.mid.loader.MidManager;

import android.content.Context;

public class MidReader {

    public static String readMid(Context context) {
        MidManager reader = MidManager.getInstance(context);
        try {
            reader.load();
            if (reader.midInfo != null) {
                return reader.midInfo.mid;
            }
        } catch (Throwable t) {
            reader.logger.warn("readMidString " + t);
        }
        return "0";
    }
}
