/*
 * Adds a map of reported ids and an ad-tracking flag to the parent's JSON. The constructor copies
 * the given map, so later changes to the caller's map do not reach this payload. a() takes the
 * JSON built by the parent and puts both values under fixed keys.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackingPayload extends com.flurry.sdk.jm {
    public final boolean adTrackingEnabled;
    public final Map reportedIds;

    public TrackingPayload(Map reportedIds, boolean adTrackingEnabled) {
        // The HashMap copy constructor throws if the given map is null.
        this.reportedIds = new HashMap<>(reportedIds);
        this.adTrackingEnabled = adTrackingEnabled;
    }

    @Override
    public final JSONObject a() throws JSONException {
        JSONObject json = super.a();
        JSONObject idsJson = new JSONObject();
        for (Map.Entry entry : (Set<Map.Entry>) this.reportedIds.entrySet()) {
            idsJson.put(((com.flurry.sdk.al) entry.getKey()).name(), entry.getValue());
        }
        json.put("fl.reported.id", idsJson);
        json.put("fl.ad.tracking", this.adTrackingEnabled);
        return json;
    }
}
