// Stand-in for the JalvoLia face-liveness SDK's session activity (device-bound library, not served):
// no camera and no face analysis; the capture is read from files named by system properties.
package com.jalvolia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One liveness session. The capture comes from files named by Java system properties:
 * <ul>
 * <li>{@code jalvolia.faceScan}: the face scan; unset or empty, the user cancels;</li>
 * <li>{@code jalvolia.auditTrail}, {@code jalvolia.lowQualityAuditTrail}: one or more audit images
 * each, paths separated by File.pathSeparator;</li>
 * <li>{@code jalvolia.cancel}: set, the user cancels ("hardware": with the back button,
 * "subtext": from the ready screen's subtext).</li>
 * </ul>
 * The processor gets the result on the main looper; the activity ends with RESULT_OK when it
 * proceeds and RESULT_CANCELED when it cancels. A user cancel ends the session screen by itself
 * (RESULT_CANCELED) once the processor has the result, as the user has left it.
 */
public final class JalvoLiaSessionActivity extends Activity {

    private static final String PROPERTY_FACE_SCAN = "jalvolia.faceScan";
    private static final String PROPERTY_AUDIT_TRAIL = "jalvolia.auditTrail";
    private static final String PROPERTY_LOW_QUALITY_AUDIT_TRAIL = "jalvolia.lowQualityAuditTrail";
    private static final String PROPERTY_CANCEL = "jalvolia.cancel";

    private static final int REQUEST_CODE = 0x4A4C;
    private static final String EXTRA_SESSION_TOKEN = "com.jalvolia.sdk.sessionToken";
    private static final String[] NONE = new String[0];

    // The processor cannot travel in the Intent; it waits here until the activity takes it.
    private static JalvoLiaFaceScanProcessor pendingProcessor;

    private JalvoLiaFaceScanProcessor processor;
    private final AtomicBoolean ended = new AtomicBoolean();
    private volatile float uploadProgress;
    private volatile String scanResultBlob;

    public static void createAndLaunchSession(Context context, JalvoLiaFaceScanProcessor processor, String sessionToken) {
        if (processor == null) {
            throw new NullPointerException("processor");
        }
        synchronized (JalvoLiaSessionActivity.class) {
            pendingProcessor = processor;
        }
        Intent intent = new Intent(context, JalvoLiaSessionActivity.class);
        intent.putExtra(EXTRA_SESSION_TOKEN, sessionToken);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (JalvoLiaSessionActivity.class) {
            processor = pendingProcessor;
            pendingProcessor = null;
        }
        if (processor == null) {
            // Recreated after the session's processor was already handed out: nothing to run.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final JalvoLiaSessionResult result = capture(getIntent().getStringExtra(EXTRA_SESSION_TOKEN));
        final JalvoLiaFaceScanResultCallback callback = new SessionCallback();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                processor.processSessionWhileJalvoLiaSDKWaits(result, callback);
                if (result.getStatus().name().startsWith("USER_CANCELLED")) {
                    end(RESULT_CANCELED);
                }
            }
        });
    }

    private static JalvoLiaSessionResult capture(String sessionToken) {
        String sessionId = UUID.randomUUID().toString();
        if (!JalvoLiaSDK.isInitialized()) {
            return failed(JalvoLiaSessionStatus.SDK_NOT_INITIALIZED, sessionId);
        }
        if (sessionToken == null || sessionToken.isEmpty()) {
            return failed(JalvoLiaSessionStatus.SESSION_TOKEN_MISSING, sessionId);
        }
        String cancel = System.getProperty(PROPERTY_CANCEL);
        String faceScan = System.getProperty(PROPERTY_FACE_SCAN, "");
        if (cancel != null || faceScan.isEmpty()) {
            JalvoLiaSessionStatus status = JalvoLiaSessionStatus.USER_CANCELLED;
            if ("hardware".equals(cancel)) {
                status = JalvoLiaSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON;
            } else if ("subtext".equals(cancel)) {
                status = JalvoLiaSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT;
            }
            return failed(status, sessionId);
        }
        try {
            String scan = Base64.getEncoder().encodeToString(Files.readAllBytes(new File(faceScan).toPath()));
            String[] auditTrail = readAll(System.getProperty(PROPERTY_AUDIT_TRAIL, ""));
            String[] lowQuality = readAll(System.getProperty(PROPERTY_LOW_QUALITY_AUDIT_TRAIL, ""));
            if (auditTrail.length == 0 || lowQuality.length == 0) {
                return failed(JalvoLiaSessionStatus.CAPTURE_FILE_UNREADABLE, sessionId);
            }
            return new JalvoLiaSessionResult(JalvoLiaSessionStatus.SESSION_COMPLETED_SUCCESSFULLY, sessionId, scan, auditTrail, lowQuality);
        } catch (IOException e) {
            return failed(JalvoLiaSessionStatus.CAPTURE_FILE_UNREADABLE, sessionId);
        }
    }

    private static JalvoLiaSessionResult failed(JalvoLiaSessionStatus status, String sessionId) {
        return new JalvoLiaSessionResult(status, sessionId, "", NONE, NONE);
    }

    /** The base64 text of each file in paths (separated by File.pathSeparator). */
    private static String[] readAll(String paths) throws IOException {
        List<String> encoded = new ArrayList<>();
        for (String path : paths.split(File.pathSeparator)) {
            if (!path.isEmpty()) {
                encoded.add(Base64.getEncoder().encodeToString(Files.readAllBytes(new File(path).toPath())));
            }
        }
        return encoded.toArray(NONE);
    }

    /** Ends the session once, on the main looper, whichever thread the processor answers from. */
    private boolean end(final int resultCode) {
        if (!ended.compareAndSet(false, true)) {
            return false;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(resultCode);
                finish();
            }
        });
        return true;
    }

    private final class SessionCallback implements JalvoLiaFaceScanResultCallback {
        @Override
        public boolean proceedToNextStep(String blob) {
            scanResultBlob = blob;
            return end(RESULT_OK);
        }

        @Override
        public void cancel() {
            end(RESULT_CANCELED);
        }

        @Override
        public void uploadProgress(float progress) {
            uploadProgress = progress;
        }
    }
}
