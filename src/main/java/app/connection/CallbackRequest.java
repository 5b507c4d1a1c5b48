/*
 * Immutable holder bundling a callback, an int kind and a GoogleApi payload, all set once by the
 * constructor.
 */
package app.connection;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.zag;
import com.google.android.gms.common.api.internal.zai;

public final class CallbackRequest {
    public final zai callback;
    public final int kind;
    public final GoogleApi payload;

    public CallbackRequest(zag callback, int kind, GoogleApi payload) {
        this.callback = callback;
        this.kind = kind;
        this.payload = payload;
    }
}
