/*
 * Auth event that asks for the reader screen and carries an optional verification id; events with
 * equal ids are equal.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class StartReaderScreen extends AuthEvent {
    public final String verificationId;

    public StartReaderScreen(String verificationId) {
        super();
        // Not checked; hashCode accepts a null verificationId.
        this.verificationId = verificationId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartReaderScreen)) {
            return false;
        }
        StartReaderScreen startReaderScreen = (StartReaderScreen) obj;
        // areEqual treats two null ids as equal, so events with null ids match each other and all
        // hash to 0.
        return Intrinsics.areEqual(this.verificationId, startReaderScreen.verificationId);
    }

    public int hashCode() {
        return this.verificationId == null ? 0 : this.verificationId.hashCode();
    }

    public String toString() {
        return "StartReaderScreen(verificationId=" + this.verificationId + ')';
    }
}
