package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventCountJson extends BaseConfig
{
    public final int count;
    public final boolean setComplete;

    public EventCountJson(final int count, final boolean setComplete) {
        this.count = count;
        this.setComplete = setComplete;
    }

    @Override
    public final JSONObject toJsonObject() throws JSONException {
        // JSONObject.put replaces any keys of the same name already set by the base class.
        final JSONObject jsonObject = super.toJsonObject();
        jsonObject.put("fl.event.count", this.count);
        jsonObject.put("fl.event.set.complete", this.setComplete);
        return jsonObject;
    }
}
