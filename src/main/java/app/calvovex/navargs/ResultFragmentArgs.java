/*
 * Holds one non-null LiveNessCompleteStatus navigation argument. fromBundle reads it from a Bundle
 * and falls back to completed when the key is absent. Both the constructor and fromBundle reject
 * null, so equals, hashCode and toString use status without null checks.
 */
package app.calvovex.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus;

public final class ResultFragmentArgs implements NavArgs {
    public final LiveNessCompleteStatus status;

    public ResultFragmentArgs(LiveNessCompleteStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
    }

    public static final ResultFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set so that bundle.get can rebuild the app-defined status type
        // stored in the Bundle.
        bundle.setClassLoader(ResultFragmentArgs.class.getClassLoader());
        LiveNessCompleteStatus status;
        if (!bundle.containsKey("status")) {
            status = LiveNessCompleteStatus.completed;
        } else {
            // Checks that the type can be held in a Bundle at all. Java enums implement
            // Serializable, so an enum type passes.
            if (!Parcelable.class.isAssignableFrom(LiveNessCompleteStatus.class) && !Serializable.class.isAssignableFrom(LiveNessCompleteStatus.class)) {
                throw new UnsupportedOperationException(LiveNessCompleteStatus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            status = (LiveNessCompleteStatus) bundle.get("status");
            // A key that is present but holds null is rejected, unlike an absent key, which takes
            // the default.
            if (status == null) {
                throw new IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.");
            }
        }
        return new ResultFragmentArgs(status);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResultFragmentArgs)) return false;
        ResultFragmentArgs other2 = (ResultFragmentArgs) other;
        // Reference comparison, so two instances are equal only when they hold the same status
        // instance.
        return this.status == other2.status;
    }

    @Override
    public final int hashCode() {
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        return "ResultFragmentArgs(status=" + this.status + ')';
    }
}
