/*
 * Holds a payload whose shape depends on type and adds it to the JSON built by super.a(). Type 0
 * is a map of maps written under "fl.session.property". Type 1 is a map passed through dz.a. Type
 * 2 is a map of string lists. The string constructor sets type 3, which is read as a timezone. Any
 * type outside 0 to 2 falls through to the string branch.
 */
package app.analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class PropertyPayload extends com.flurry.sdk.jm {
    public final Object payload;
    public final int type;

    public PropertyPayload(String value) {
        this.type = 3;
        // Null becomes an empty string, so a() leaves out the timezone key.
        this.payload = value == null ? "" : value;
    }

    public PropertyPayload(Map map, int type) {
        this.type = type;
        switch (this.type) {
            case 1:
                this.payload = new HashMap(map);
                return;
            case 2:
                // Type 2 keeps the caller's map itself rather than a copy, so later changes to
                // that map show up in a().
                this.payload = map;
                return;
            default:
                // Types 0, 1 and all others get a shallow HashMap copy, so only the outer map is
                // detached from the caller.
                this.payload = new HashMap(map);
        }
    }

    @Override
    public final JSONObject a()
            throws JSONException {
        JSONObject json = super.a();
        switch (this.type) {
            case 0: {
                Map outer = (Map) this.payload;
                JSONObject container = new JSONObject();
                JSONObject inner;
                if (outer != null) {
                    for (Map.Entry<String, Map> outerEntry : (Set<Map.Entry<String, Map>>) outer.entrySet()) {
                        inner = new JSONObject();
                        for (Map.Entry<String, Object> innerEntry : (Set<Map.Entry<String, Object>>) outerEntry.getValue().entrySet()) {
                            inner.put(innerEntry.getKey(), innerEntry.getValue());
                        }
                        container.put(outerEntry.getKey(), inner);
                    }
                }
                json.put("fl.session.property", container);
                return json;
            }
            case 1: {
                json.put("fl.device.properties", com.flurry.sdk.dz.a((Map) this.payload));
                return json;
            }
            case 2: {
                Map<String, List<String>> referrerMap = (Map) this.payload;
                JSONObject referrerJson = new JSONObject();
                for (Map.Entry<String, List<String>> entry : referrerMap.entrySet()) {
                    JSONArray referrerArray = new JSONArray();
                    for (String referral : entry.getValue()) {
                        // Null and empty referrals are skipped.
                        if (TextUtils.isEmpty(referral)) continue;
                        referrerArray.put(referral);
                    }
                    // For example, {"a":["", "x"], "b":[""]} becomes {"a":["x"]}: key "b" is
                    // dropped because no referral remains.
                    if (referrerArray.length() <= 0) continue;
                    referrerJson.put(entry.getKey(), referrerArray);
                }
                // If no key keeps any referral, "fl.referrer.map" is left out entirely.
                if (referrerJson.length() > 0) {
                    json.put("fl.referrer.map", referrerJson);
                }
                return json;
            }
        }
        // This line is reached by type 3 and by any type not handled above, and it casts the
        // payload to String.
        String timezone = (String) this.payload;
        if (!TextUtils.isEmpty(timezone)) {
            json.put("fl.timezone.value", timezone);
        }
        return json;
    }
}
