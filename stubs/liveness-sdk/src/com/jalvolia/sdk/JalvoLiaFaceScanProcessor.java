// Stand-in for the JalvoLia face-liveness SDK's face-scan processor interface (device-bound library, not served).
package com.jalvolia.sdk;

/** The app's side of a session: gets the finished capture and ends the session through the callback. */
public interface JalvoLiaFaceScanProcessor {
    void processSessionWhileJalvoLiaSDKWaits(JalvoLiaSessionResult sessionResult, JalvoLiaFaceScanResultCallback faceScanResultCallback);
}
