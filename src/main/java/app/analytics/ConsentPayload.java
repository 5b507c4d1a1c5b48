/*
 * Builds a JSON object from the superclass's JSON and adds one boolean, flag, under a key picked
 * by kind.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentPayload extends com.flurry.sdk.jm {

    public final boolean flag;
    public final int kind;

    public ConsentPayload(int type, boolean enabled) {
        super();
        kind = type;
        flag = enabled;
    }

    @Override
    public final JSONObject a() throws JSONException {
        JSONObject obj;
        int type = kind;
        boolean enabled = flag;
        // kind 0 selects the CCPA opt-out key; any other value, such as 1, selects the
        // previous-report-success key.
        if (type != 0) {
            obj = super.a();
            obj.put("fl.report.previous.success", enabled);
        } else {
            obj = super.a();
            obj.put("fl.ccpa.optout", enabled);
        }
        return obj;
    }
}
