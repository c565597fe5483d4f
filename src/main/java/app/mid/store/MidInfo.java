package app.mid.store;

import org.json.JSONException;
import org.json.JSONObject;

public class MidInfo {

    public static app.mid.util.MidLogger log = app.mid.util.Util.getLogger();

    public String imei;
    public String imsi;
    public String mac;
    public String mid;
    public long ts;

    public MidInfo() {
        imei = null;
        imsi = null;
        mac = null;
        // "0" marks an unknown mid; MidReader returns the same value when reading fails.
        mid = "0";
        ts = 0;
    }

    /**
     * Never returns null. Empty or malformed input gives the defaults, absent or JSON-null keys
     * keep theirs, and a parse error keeps the fields read before it.
     */
    public static MidInfo parse(String json) {
        MidInfo info = new MidInfo();
        if (app.mid.util.Util.isNotEmpty(json)) {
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


    public boolean isValid() {
        return app.mid.util.Util.isValidMid(mid);
    }

    /**
     * Writes the same keys parse reads, except ver; ts is always written, even when 0.
     */
    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            app.mid.util.Util.jsonPut(obj, "imei", imei);
            app.mid.util.Util.jsonPut(obj, "imsi", imsi);
            app.mid.util.Util.jsonPut(obj, "mac", mac);
            app.mid.util.Util.jsonPut(obj, "mid", mid);

            obj.put("ts", ts);
        } catch (JSONException e) {
            log.error(e.toString());
        }
        return obj.toString();
    }


}
