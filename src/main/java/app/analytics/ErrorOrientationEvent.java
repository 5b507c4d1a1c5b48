/*
 * Builds a JSON payload by taking the superclass method's object and adding one integer under a
 * key chosen by kind. Kind 0 writes it as an error count, and every other kind writes it as an
 * orientation value.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorOrientationEvent extends com.flurry.sdk.jm {
    public final int kind;
    public final int count;

    public ErrorOrientationEvent(int value, int id) {
        this.kind = id;
        if (id != 1) {
            this.count = value;
        } else {
            // orientation values are clamped to be non-negative
            this.count = Math.max(0, value);
        }
    }

    @Override
    public final JSONObject a() throws JSONException {
        int value = this.count;
        JSONObject data;
        // Kinds other than 0 and 1 also take the default branch, and their value is not clamped.
        // For example, value -3 with kind 1 is stored as 0, but with kind 2 it stays -3.
        switch (this.kind) {
            case 0:
                data = super.a();
                data.put("fl.error.count", value);
                return data;
            default:
                data = super.a();
                data.put("fl.app.orientation", value);
                return data;
        }
    }
}
