// Stand-in for the JalvoLia face-liveness SDK's session status (device-bound library, not served).
package com.jalvolia.sdk;

public enum JalvoLiaSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    USER_CANCELLED,
    USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT,
    USER_CANCELLED_VIA_HARDWARE_BUTTON,
    /** A session was launched before a successful initialization. */
    SDK_NOT_INITIALIZED,
    /** The session token given to createAndLaunchSession was empty. */
    SESSION_TOKEN_MISSING,
    /** An audit-trail file was not named, or a named capture file could not be read. */
    CAPTURE_FILE_UNREADABLE
}
