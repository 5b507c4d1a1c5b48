// Stand-in for the security SDK's anti-debug warning (kind 2 of a merged Runnable; the SDK is not served).
package app.swipe;

import android.util.Log;

/**
 * Kind 2 warns that the anti-debug protection (DEBUG_DUMMY_PTRACER) is on.
 */
public final class ShowWarningTask implements Runnable {
    private final int kind;

    public ShowWarningTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            Log.w("APMSecurityService", "Anti-debug protection (DEBUG_DUMMY_PTRACER) is on");
        }
    }
}
