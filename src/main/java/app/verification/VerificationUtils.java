package app.verification;

public abstract class VerificationUtils {
    /**
     * One shared instance, created when this class is first initialized.
     */
    public static final NamedService UTILS = new NamedService("PhoneskyVerificationUtils");
}
