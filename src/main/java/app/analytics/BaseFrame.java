package app.analytics;

import android.os.SystemClock;

import org.json.JSONException;

public abstract class BaseFrame {
    public final BaseConfig frame;
    public final boolean active;

    /**
     * Wall time is for reporting. Elapsed realtime is not affected by clock changes.
     */
    public final long startWallTime = System.currentTimeMillis();
    public final long startElapsedTime = SystemClock.elapsedRealtime();

    public BaseFrame(BaseConfig obj) {
        this.frame = obj;
        this.active = true;
    }

    // the type of this frame
    public abstract FrameType toJson();

    // serialize this frame's payload to a JSON string; empty on failure
    public final String toJsonString() {
        try {
            return this.frame.toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
