// Stand-in for the JalvoLia face-liveness SDK's entry point (device-bound library, not served).
package com.jalvolia.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Checks the keys given at initialization (the public key would encrypt a real face scan; here it
 * is not used), keeps the resulting state and the customization, and builds the user-agent string
 * sent with the app's liveness calls.
 */
public final class JalvoLiaSDK {

    public interface InitializeCallback {
        void onCompletion(boolean successful);
    }

    private static volatile JalvoLiaSDKStatus status = JalvoLiaSDKStatus.NEVER_INITIALIZED;
    private static volatile String mode = "none";
    private static volatile String packageName = "";
    // Kept for the session screens; the stand-in session draws none.
    private static volatile JalvoLiaCustomization customization = new JalvoLiaCustomization();

    private JalvoLiaSDK() {
    }

    public static void initializeInDevelopmentMode(Context context, String deviceKeyId, String publicKey, InitializeCallback callback) {
        initialize(context, "development", null, deviceKeyId, callback);
    }

    public static void initializeInProductionMode(Context context, String productionKey, String deviceKeyId, String publicKey, InitializeCallback callback) {
        initialize(context, "production", productionKey, deviceKeyId, callback);
    }

    private static void initialize(Context context, String newMode, String productionKey, String keyId, final InitializeCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback");
        }
        JalvoLiaSDKStatus result;
        if (keyId == null || keyId.trim().isEmpty()) {
            result = JalvoLiaSDKStatus.DEVICE_KEY_ID_MISSING;
        } else if ("production".equals(newMode) && (productionKey == null || productionKey.trim().isEmpty())) {
            result = JalvoLiaSDKStatus.PRODUCTION_KEY_MISSING;
        } else {
            result = JalvoLiaSDKStatus.INITIALIZED;
            mode = newMode;
            if (context != null) {
                packageName = context.getPackageName();
            }
        }
        status = result;
        final boolean successful = result == JalvoLiaSDKStatus.INITIALIZED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompletion(successful);
            }
        });
    }

    public static JalvoLiaSDKStatus getStatus(Context context) {
        return status;
    }

    public static void setCustomization(JalvoLiaCustomization newCustomization) {
        if (newCustomization == null) {
            throw new NullPointerException("customization");
        }
        customization = newCustomization;
    }

    static boolean isInitialized() {
        return status == JalvoLiaSDKStatus.INITIALIZED;
    }

    /** e.g. "JalvoLiaSDK-standin/1 (Android 15; sdk 35; Pixel; th.co.app; production) session/ID". */
    public static String createJalvoLiaAPIUserAgentString(String sessionId) {
        StringBuilder agent = new StringBuilder("JalvoLiaSDK-standin/1 (Android ");
        agent.append(Build.VERSION.RELEASE).append("; sdk ").append(Build.VERSION.SDK_INT)
                .append("; ").append(Build.MODEL).append("; ").append(packageName)
                .append("; ").append(mode).append(')');
        if (sessionId != null && !sessionId.isEmpty()) {
            agent.append(" session/").append(sessionId);
        }
        return agent.toString();
    }
}
