package androidx.fragment.app;

/**
 * Base of the liveness processors: what the enrollment answer said, filled in as it arrives.
 */
public abstract class LivenessProcessorBase {
    public String responseBody;
    public int responseCode;
    public String nextProcess;
    public String status;
    public int currentAttempt;

    /** Whether the session went on to its next step. */
    public boolean livenessResult;

    public boolean isSuccess() {
        return livenessResult;
    }
}
