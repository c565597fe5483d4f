/*
 * Base for MID stores: subclasses supply raw read, write, availability and a store type, and
 * saveMid and getMid add the shared steps around them. Saving turns a MidInfo into its string
 * form, encrypts it with an RC4 cipher and Base64-encodes it into a single line before calling
 * writeMid. Loading passes the raw stored string through MidStore.decode and parses it back into a
 * MidInfo. Both paths skip the store when isAvailable is false.
 */
package app.mid.core.store;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

public abstract class SplashNavigateTask {
    public static sdk.common.mid.util.Logger logger = sdk.common.mid.util.MidStore.getLogger();
    public Context context = null;
    public int type = 0;

    public SplashNavigateTask(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Type 0 uses the decoded base key as is, and any other type appends its number, so type 3
     * gives the base key followed by "3". Stores built with different type values therefore get
     * different keys.
     */
    public String getPrimaryKey() {
        return (type == 0) ? sdk.common.mid.util.MidStore.decode("4kU71lN96TJUomD1vOU9lgj9Tw==") : sdk.common.mid.util.MidStore.decode("4kU71lN96TJUomD1vOU9lgj9Tw==") + type;
    }

    public String getSecondaryKey() {
        return (type == 0)
                ?
                sdk.common.mid.util.MidStore.decode("6X8Y4XdM2Vhvn0KfzcEatGnWaNU=") : sdk.common.mid.util.MidStore.decode("6X8Y4XdM2Vhvn0KfzcEatGnWaNU=") + type;
    }

    public abstract String readMid();

    public abstract void writeMid(String mid);

    public abstract boolean isAvailable();

    public abstract int getType();

    public void saveMid(app.mid.store.MidInfo mid) {
        if (mid == null) {
            return;
        }

        // The shared-preferences store also keeps the plain MID string under a fixed key
        if (getType() == 4) {
            // Double-checked creation, so concurrent callers end up sharing one MidPrefs
            // instance.
            if (app.mid.store.MidPrefs.instance == null) {
                synchronized (app.mid.store.MidPrefs.class) {
                    if (app.mid.store.MidPrefs.instance == null) {
                        app.mid.store.MidPrefs.instance = new app.mid.store.MidPrefs(context);
                    }
                }
            }
            app.mid.store.MidPrefs prefsHolder = app.mid.store.MidPrefs.instance;
            String midStr = mid.mid;
            // Writes only when the stored value differs. A null MID always reaches the editor, and
            // putting null removes the key.
            if (midStr == null || !midStr.equals(prefsHolder.prefs.getString("__QQ_MID_STR__", null))) {
                prefsHolder.prefs.edit().putString("__QQ_MID_STR__", midStr).commit();
            }
        }

        String midString = mid.toString();
        if (isAvailable()) {
            if (midString != null) {
                // Encrypted and Base64-encoded; the plain string is kept if that fails
                try {
                    byte[] b = Base64.encode(sdk.common.mid.util.Rc4Cipher.crypt(midString.getBytes("UTF-8"), sdk.common.mid.util.Rc4Cipher.KEY), Base64.DEFAULT);
                    String s = new String(b, "UTF-8");
                    // Base64.DEFAULT breaks output into lines and ends it with a newline, so
                    // whitespace is stripped to store a single-line value.
                    s = s.trim().replace("\t", "").replace("\n", "").replace("\r", "");
                    midString = s;
                } catch (Throwable e2) {
                    Log.e("MID", "encode error", e2);
                }
            }
            writeMid(midString);
        }

    }

    public app.mid.store.MidInfo getMid() {
        String midString = null;
        if (isAvailable()) {
            midString = sdk.common.mid.util.MidStore.decode(readMid());
        }

        // A null result, whether from an unavailable store or from decode, yields null without any
        // parse attempt.
        if (midString != null) {
            return app.mid.store.MidInfo.parse(midString);
        } else {
            return null;
        }
    }
}
