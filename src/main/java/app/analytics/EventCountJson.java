/*
 * Adds an event count and a set-complete flag to the parent's JSON, under fl.event.count and
 * fl.event.set.complete, after the parent fields are built.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventCountJson extends com.flurry.sdk.jm
{
    public final int count;
    public final boolean setComplete;

    public EventCountJson(final int count, final boolean setComplete) {
        this.count = count;
        this.setComplete = setComplete;
    }

    @Override
    public final JSONObject a() throws JSONException {
        final JSONObject jsonObject = super.a();
        jsonObject.put("fl.event.count", this.count);
        jsonObject.put("fl.event.set.complete", this.setComplete);
        return jsonObject;
    }
}
