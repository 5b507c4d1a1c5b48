/*
 * Holds one shared static s instance, created at class initialization from a fixed name.
 */
package app.verification;

import com.google.android.play.integrity.internal.s;

public abstract class VerificationUtils {
    public static final s UTILS = new s("PhoneskyVerificationUtils");
}
