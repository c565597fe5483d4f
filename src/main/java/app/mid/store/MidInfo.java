/*
 * Holds device identifiers (imei, imsi, mac), a mid string and a timestamp, and turns them into
 * and out of a JSON object string, with parse and toString using the same key names.
 */
package app.mid.store;

import org.json.JSONException;
import org.json.JSONObject;

public class MidInfo {

    public static sdk.common.mid.util.Logger log = sdk.common.mid.util.MidStore.getLogger();

    public String imei;
    public String imsi;
    public String mac;
    public String mid;
    public long ts;

    /**
     * Defaults stand for absent data: null identifiers, mid "0" and ts 0. parse starts from these,
     * so any key it cannot read keeps its default.
     */
    public MidInfo() {
        imei = null;
        imsi = null;
        mac = null;
        mid = "0";
        ts = 0;
    }

    /**
     * Never returns null. Text rejected by isNotEmpty, or a JSON error, yields the defaults; after
     * a mid-way error, fields read before the failure keep their parsed values.
     */
    public static MidInfo parse(String json) {
        MidInfo info = new MidInfo();
        if (sdk.common.mid.util.MidStore.isNotEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);

                if (!obj.isNull("imei")) {
                    info.imei = obj.getString("imei");
                }
                if (!obj.isNull("imsi")) {
                    info.imsi = obj.getString("imsi");
                }
                if (!obj.isNull("mac")) {
                    info.mac = obj.getString("mac");
                }
                if (!obj.isNull("mid")) {
                    info.mid = obj.getString("mid");
                }
                if (!obj.isNull("ts")) {
                    info.ts = obj.getLong("ts");
                }
                if (!obj.isNull("ver")) {
                    obj.optInt("ver", 0);
                }
            } catch (JSONException e) {
                log.error(e.toString());
            }
        }
        return info;
    }


    /**
     * Only mid decides validity, as judged by MidStore.isLongEnough; the identifiers and ts play
     * no part.
     */
    public boolean isValid() {
        return sdk.common.mid.util.MidStore.isLongEnough(mid);
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            sdk.common.mid.util.MidStore.putIfValid(obj, "imei", imei);
            sdk.common.mid.util.MidStore.putIfValid(obj, "imsi", imsi);
            sdk.common.mid.util.MidStore.putIfValid(obj, "mac", mac);
            sdk.common.mid.util.MidStore.putIfValid(obj, "mid", mid);

            // ts is written without a check, so even the default 0 appears, unlike the fields
            // passed through putIfValid.
            obj.put("ts", ts);
        } catch (JSONException e) {
            log.error(e.toString());
        }
        return obj.toString();
    }


}
