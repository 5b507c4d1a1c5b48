/*
 * Carries the one required verification id handed to the card reader screen through a navigation
 * Bundle. fromBundle checks that the key exists and that its value is non-null before building the
 * object. Equality, hashing and the text form all depend on that id alone.
 */
package cardreader;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class CardReaderFragmentArgs
        implements NavArgs {
    public final String verificationId;

    public CardReaderFragmentArgs(String verificationId) {
        this.verificationId = verificationId;
    }

    public static final CardReaderFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the bundle's class loader to this class's loader before any value is read from it.
        bundle.setClassLoader(CardReaderFragmentArgs.class.getClassLoader());
        // A missing key fails here. A key that is present but holds null passes this check and
        // fails at the null test below instead.
        if (!bundle.containsKey("verificationId")) {
            throw new IllegalArgumentException(
                    "Required argument \"verificationId\" is missing and does not have an android:defaultValue");
        } else {
            String string = bundle.getString("verificationId");
            if (string == null) {
                throw new IllegalArgumentException(
                        "Argument \"verificationId\" is marked as non-null but was passed a null value.");
            }
            return new CardReaderFragmentArgs(string);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardReaderFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.verificationId,
                ((CardReaderFragmentArgs) obj).verificationId);
    }

    @Override
    public final int hashCode() {
        // Needs a non-null verificationId. fromBundle guarantees one, but the constructor leaves
        // that to its caller.
        return this.verificationId.hashCode();
    }

    @Override
    public final String toString() {
        return "CardReaderFragmentArgs(verificationId=" + this.verificationId + ')';
    }
}
