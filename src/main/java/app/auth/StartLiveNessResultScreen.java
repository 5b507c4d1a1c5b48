/*
 * An AuthEvent that carries a non-null LiveNessCompleteStatus to ActivityActionHandler, which puts
 * it in the result screen's navigation bundle. Equality, hash and text form all come from that
 * single status.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus;

public final class StartLiveNessResultScreen extends AuthEvent {
    public final LiveNessCompleteStatus liveNessCompleteStatus;

    public StartLiveNessResultScreen(LiveNessCompleteStatus liveNessCompleteStatus) {
        // Null is rejected here at construction, so hashCode and toString can use the field
        // without any check.
        Intrinsics.checkNotNullParameter(liveNessCompleteStatus, "liveNessCompleteStatus");
        this.liveNessCompleteStatus = liveNessCompleteStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The status is compared by reference with ==, not with equals.
        return (obj instanceof StartLiveNessResultScreen) && this.liveNessCompleteStatus == ((StartLiveNessResultScreen) obj).liveNessCompleteStatus;
    }

    @Override
    public final int hashCode() {
        return this.liveNessCompleteStatus.hashCode();
    }

    @Override
    public final String toString() {
        return "StartLiveNessResultScreen(liveNessCompleteStatus=" + this.liveNessCompleteStatus + ")";
    }
}
