/*
 * Opens a private SharedPreferences file named after the app's package plus a fixed suffix, and
 * keeps the application context alongside it.
 */
package app.mid.store;

import android.content.Context;
import android.content.SharedPreferences;

public class MidPrefs {


    public Context activity = null;

    public SharedPreferences prefs = null;

    public static MidPrefs instance;


    public MidPrefs(Context context) {
        activity = context.getApplicationContext();
        prefs = activity.getSharedPreferences(activity.getPackageName() + ".mid.world.ro",
                Context.MODE_PRIVATE);
    }
}
