// Stand-in for the JalvoLia face-liveness SDK's face-scan result callback (device-bound library, not served).
package com.jalvolia.sdk;

/** Ends a session as the processor decides. */
public interface JalvoLiaFaceScanResultCallback {
    /** Ends the session as successful; false if it had already ended. */
    boolean proceedToNextStep(String scanResultBlob);

    void cancel();

    void uploadProgress(float progress);
}
