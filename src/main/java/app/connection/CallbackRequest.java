package app.connection;

import app.api.ApiHandle;

public final class CallbackRequest {
    public final RemoteCallback callback;
    public final int kind;
    public final ApiHandle payload;

    /**
     * Only a BestEffortWriteCall is accepted here, though the field holds any RemoteCallback.
     */
    public CallbackRequest(BestEffortWriteCall callback, int kind, ApiHandle payload) {
        this.callback = callback;
        this.kind = kind;
        this.payload = payload;
    }
}
