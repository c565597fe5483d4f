/*
 * Static helpers for stored IDs: a permission check, decoding of Base64 text encrypted with
 * Rc4Cipher's fixed key, and one shared logger. It also builds a content URI from a package path
 * and checks strings before they are put into a JSON object or accepted as a MidInfo id.
 */
package sdk.common.mid.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.mid.store.MidInfo;

public  class MidStore {

    public static Logger logger;

    /**
     * Any exception, such as one from a null context, is logged and yields false.
     */
    public static boolean checkPermission(Context context, String permission) {
        try {
            PackageManager packageManager = context
                    .getPackageManager();
            String packageName = context.getPackageName();
            int i = packageManager
                    .checkPermission(permission, packageName);
            return i == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            Log.e("MID", "checkPermission error", e);
        }
        return false;
    }

    /**
     * Undoes Base64, then RC4 with Rc4Cipher.KEY, then trims and strips tabs and line breaks. A
     * null input gives null, and on any failure the input is returned unchanged.
     */
    public static String decode(String in) {
        if (in == null) {
            return null;
        }
        try {
            byte[] values = Base64.decode(in.getBytes("UTF-8"), Base64.DEFAULT);
            byte[] outValues = Rc4Cipher.crypt(values, Rc4Cipher.KEY);
            return new String(outValues, "UTF-8").trim().replace("\t", "").replace("\n", "").replace("\r", "");
        } catch (Throwable e) {
            Log.e("MID", "decode error", e);
        }
        return in;
    }

    /**
     * Synchronized so that concurrent first calls create only one Logger, tagged MID.
     */
    public static synchronized Logger getLogger() {
        if (logger == null) {
            logger = new Logger("MID");
        }
        return logger;
    }

    public static String buildUri(String packagePath) {
        StringBuilder builder = new StringBuilder();
        builder.append("content://");
        builder.append(packagePath + ".TENCENT.MID.V3");
        return builder.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * A MidInfo counts only when its mid, trimmed, has at least 40 characters.
     */
    public static boolean hasValue(MidInfo info) {
        return (info != null && isLongEnough(info.mid));
    }

    public static boolean isNotEmpty(String message){
        return message != null && message.trim().length() != 0;
    }

    public static boolean isLongEnough(String str) {
        return str != null && str.trim().length() >= 40;
    }

    /**
     * A null or blank value leaves the key absent rather than storing an empty string.
     */
    public static void putIfValid(JSONObject jsonObject,String key,String value) throws JSONException{
        if (isNotEmpty(value)){
            jsonObject.put(key,value);
        }
    }
}
