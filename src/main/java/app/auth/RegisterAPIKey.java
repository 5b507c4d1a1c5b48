/*
 * Screen event wrapping a QRRegisterAPI payload; equality and hashing delegate to that payload.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.model.QRRegisterAPI;

public final class RegisterAPIKey extends ScreenEvent {
    public final QRRegisterAPI data;

    public RegisterAPIKey(QRRegisterAPI data) {
        super();
        // The payload is stored as given, with no null check.
        this.data = data;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterAPIKey)) {
            return false;
        }
        RegisterAPIKey registerAPIKey = (RegisterAPIKey) obj;
        // Intrinsics.areEqual compares the two payloads with equals and treats two nulls as equal.
        return Intrinsics.areEqual(this.data, registerAPIKey.data);
    }

    public int hashCode() {
        return this.data.hashCode();
    }

    public String toString() {
        return "RegisterAPIKey(data=" + this.data + ")";
    }
}
