/*
 * Intent value holding one verification id. Equality, hash and text form all use only that id, so
 * two actions with equal ids are equal.
 */
package cardreader;

import kotlin.jvm.internal.Intrinsics;

public final class ReadIdCardAction extends CardReaderIntent {
    public final String verificationId;

    public ReadIdCardAction(String verificationId) {
        super();
        // A null id throws here, so hashCode can dereference it without a null check.
        Intrinsics.checkNotNullParameter(verificationId, "verificationId");
        this.verificationId = verificationId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadIdCardAction)) {
            return false;
        }
        return Intrinsics.areEqual(this.verificationId, ((ReadIdCardAction) obj).verificationId);
    }

    public final int hashCode() {
        return this.verificationId.hashCode();
    }

    public final String toString() {
        return "ReadIDCard(verificationId=" + this.verificationId + ')';
    }
}
