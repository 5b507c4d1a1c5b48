package app.analytics;

import android.os.SystemClock;

import org.json.JSONException;

public abstract class BaseFrame {
    public final com.flurry.sdk.jm frame;
    public final boolean active;

    /**
     * Wall time is for reporting. Elapsed realtime is not affected by clock changes.
     */
    public final long startWallTime = System.currentTimeMillis();
    public final long startElapsedTime = SystemClock.elapsedRealtime();

    public BaseFrame(com.flurry.sdk.jm obj) {
        this.frame = obj;
        this.active = true;
    }

    // the type of this frame
    public abstract com.flurry.sdk.jo toJson();

    // serialize this frame's payload to a JSON string; empty on failure
    public final String toJsonString() {
        try {
            return this.frame.a().toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
