/*
 * Carries the single boolean navigation argument isRegister. fromBundle rebuilds it from a Bundle,
 * and equals and hashCode compare only that flag, so two instances holding the same value are
 * interchangeable.
 */
package app.calvovex.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class QRCodeFragmentArgs implements NavArgs {
    public final boolean isRegister;

    public QRCodeFragmentArgs(boolean isRegister) {
        this.isRegister = isRegister;
    }

    public static final QRCodeFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(QRCodeFragmentArgs.class.getClassLoader());
        // The key is required because it has no default, so a missing key fails here instead of
        // reading the false that getBoolean returns for absent keys.
        if (!bundle.containsKey("isRegister")) {
            throw new IllegalArgumentException("Required argument \"isRegister\" is missing and does not have an android:defaultValue");
        }
        boolean isRegister = bundle.getBoolean("isRegister");
        return new QRCodeFragmentArgs(isRegister);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof QRCodeFragmentArgs && this.isRegister == ((QRCodeFragmentArgs) other).isRegister;
    }

    @Override
    public final int hashCode() {
        // The hash follows the flag (true gives 1, false gives 0), matching equals.
        return this.isRegister ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "QRCodeFragmentArgs(isRegister=" + this.isRegister + ')';
    }
}
