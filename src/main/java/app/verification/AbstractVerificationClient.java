/*
 * Base class that joins BaseStub, constructed with null and 0, to the IVerificationService binder
 * interface.
 */
package app.verification;

public abstract class AbstractVerificationClient extends
        ipc.BaseStub implements
        IVerificationService {
    public static final int DEFAULT_VALUE = 0;

    protected AbstractVerificationClient() {
        super(null, 0);
    }
}
