/*
 * Immutable value holding the outcome of a liveness check: an ErrorCode status, an error message,
 * a payload string and a numeric response status code. The four-argument constructor rejects null
 * objects and stores every field, and the masked constructor fills defaults and delegates to it.
 * equals, hashCode and toString all use all four fields.
 */
package app.ui.result;

import kotlin.jvm.internal.Intrinsics;

public final class LiveNessResult {

    public final int responseStatusCode;
    public final String errorMsg;

    public final ErrorCode liveNessStatus;
    public final String payload;

    // Each set bit of mask selects the default value for the matching argument.
    public LiveNessResult(ErrorCode liveNessStatus, String payload, int responseStatusCode, int mask) {
        // errorMsg is always the empty string here, whatever the mask; mask 13 (bits 1, 4 and 8)
        // gives COMPLETED, an empty message, an empty payload and code 0.
        this((mask & 1) != 0 ? ErrorCode.COMPLETED : liveNessStatus, "",
                (mask & 4) != 0 ? "" : payload, (mask & 8) != 0 ? 0 : responseStatusCode);
    }

    public LiveNessResult(ErrorCode liveNessStatus, String errorMsg,
                          String payload, int responseStatusCode) {
        // These checks throw before any field is assigned, so no instance holds a null status,
        // message or payload.
        Intrinsics.checkNotNullParameter(liveNessStatus, "liveNessStatus");
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.liveNessStatus = liveNessStatus;
        this.errorMsg = errorMsg;
        this.payload = payload;
        this.responseStatusCode = responseStatusCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LiveNessResult)) return false;
        LiveNessResult liveNessResult = (LiveNessResult) obj;
        return this.liveNessStatus == liveNessResult.liveNessStatus
                && Intrinsics.areEqual(this.errorMsg, liveNessResult.errorMsg)
                && Intrinsics.areEqual(this.payload, liveNessResult.payload)
                && this.responseStatusCode == liveNessResult.responseStatusCode;
    }

    @Override
    public final int hashCode() {
        // Folds status, message, payload and code in that order, multiplying the running sum by 31
        // before adding each next field.
        return Integer.hashCode(this.responseStatusCode)
                + (this.payload.hashCode() + (this.errorMsg.hashCode() + this.liveNessStatus.hashCode() * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append("LiveNessResult(liveNessStatus=");
        resultBuilder.append(this.liveNessStatus);
        resultBuilder.append(", errorMsg=");
        resultBuilder.append(this.errorMsg);
        resultBuilder.append(", payload=");
        resultBuilder.append(this.payload);
        resultBuilder.append(", responseStatusCode=");
        return resultBuilder.append(this.responseStatusCode).append(')').toString();
    }
}
