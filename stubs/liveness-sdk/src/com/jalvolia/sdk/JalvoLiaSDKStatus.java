// Stand-in for the JalvoLia face-liveness SDK's initialization state (device-bound library, not served).
package com.jalvolia.sdk;

/** What the last initialization did; its name is what the app shows when setup fails. */
public enum JalvoLiaSDKStatus {
    NEVER_INITIALIZED,
    INITIALIZED,
    DEVICE_KEY_ID_MISSING,
    PRODUCTION_KEY_MISSING
}
