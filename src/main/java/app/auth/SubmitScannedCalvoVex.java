/*
 * Screen event that pairs a context with scanned QRRequestCalvoVex data. Equality compares the
 * context first and then the data, and hashCode combines both hashes in that order.
 */
package app.auth;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.model.QRRequestCalvoVex;
import th.co.landalio.dipchippoint.ui.main.MainActivity;

public final class SubmitScannedCalvoVex extends ScreenEvent {

    public final Context activity;

    public final QRRequestCalvoVex data;

    /**
     * The MainActivity is stored as a plain Context, and neither argument is checked. hashCode
     * calls hashCode on both fields, so each must be non-null.
     */
    public SubmitScannedCalvoVex(MainActivity activity, QRRequestCalvoVex qRRequestCalvoVex) {
        this.activity = activity;
        this.data = qRRequestCalvoVex;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SubmitScannedCalvoVex)) {
            return false;
        }
        SubmitScannedCalvoVex submitScannedCalvoVex = (SubmitScannedCalvoVex) object;
        if (!Intrinsics.areEqual(this.activity, submitScannedCalvoVex.activity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, submitScannedCalvoVex.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: activity hash 2 and data hash 5 give 2*31+5 = 67.
        return this.data.hashCode() + (this.activity.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The activity field is printed under the label context.
        return "SubmitScannedCalvoVex(context=" + this.activity + ", data=" + this.data + ")";
    }

}
