/*
 * Styles the JalvoLia face-scan screens from a shared theme and starts a session as soon as the
 * processor is built. The SDK then hands the finished session back through
 * processSessionWhileJalvoLiaSDKWaits, which takes one of three paths. User cancellations and
 * other unsuccessful statuses cancel the scan callback and report a LiveNessResult to
 * JalvoLiaHelper. A successful scan is packed into JSON, signed with Session and posted
 * asynchronously. URL, token and theme come from the static JalvoLiaConfig, and the reply goes to
 * LivenessCallback, which receives both this processor and the SDK callback.
 */
package app.liveness2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.fragment.app.LivenessProcessorBase;

import analytics.Analytics;

import app.liveness.JalvoLiaHelper;

import com.jalvolia.sdk.JalvoLiaCustomization;
import com.jalvolia.sdk.JalvoLiaFaceScanProcessor;
import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback;
import com.jalvolia.sdk.JalvoLiaSDK;
import com.jalvolia.sdk.JalvoLiaSessionActivity;
import com.jalvolia.sdk.JalvoLiaSessionResult;
import com.jalvolia.sdk.JalvoLiaSessionStatus;

import app.liveness.net.LivenessCallback;

import app.security.Logger;

import network.ProgressBody;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.ui.result.ErrorCode;
import app.ui.result.LiveNessResult;
import app.ui.result.ThemeConfig;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import session.Session;

import th.co.landalio.dipchippoint.R;

/**
 * Styles the JalvoLia session UI and launches the session from the constructor, then posts the
 * finished face scan to the enrollment endpoint.
 */
public final class LivenessCheckProcessor extends LivenessProcessorBase implements JalvoLiaFaceScanProcessor {
    /**
     * Tag passed to Logger.log for every log line this class writes.
     */
    public final String logTag;
    public final JalvoLiaHelper jalvoLiaHelper;
    public boolean finished;
    public boolean sessionActive;
    public final Context context;
    public String userToken;
    public String deviceKey;
    public String message;
    public int retryCount;
    public int attempt;

    /**
     * The constructor styles the session UI, then launches the session with this object as the
     * face-scan processor, so the SDK later calls processSessionWhileJalvoLiaSDKWaits on it; k is
     * passed through to the launch unchanged.
     */
    public LivenessCheckProcessor(String k, Context c, final JalvoLiaHelper helper) {
        this.logTag = "LivenessCheckProcessor";
        this.context = c;
        this.jalvoLiaHelper = helper;
        ThemeConfig theme = JalvoLiaConfig.theme;
        JalvoLiaCustomization customization = new JalvoLiaCustomization();

        customization.getInitialLoadingAnimationCustomization().messageFont = theme.normalTypeFace;
        customization.getInitialLoadingAnimationCustomization().foregroundColor = theme.primaryColor;

        customization.getOverlayCustomization().brandingImage = theme.logoResources;
        Typeface bodyText = theme.normalTypeFace;
        // Bold text falls back to Typeface.DEFAULT when the theme has no bold face, while body
        // text takes normalTypeFace as it is, without a fallback.
        Typeface headerTypeface = theme.boldTypeFace != null ? theme.boldTypeFace : Typeface.DEFAULT;
        customization.getGuidanceCustomization().headerFont = headerTypeface;
        customization.getGuidanceCustomization().readyScreenSubtextFont = bodyText;
        customization.getGuidanceCustomization().readyScreenHeaderFont = bodyText;
        customization.getGuidanceCustomization().subtextFont = bodyText;

        customization.getGuidanceCustomization().readyScreenHeaderTextColor = Color.BLACK;
        customization.getGuidanceCustomization().readyScreenSubtextTextColor = Color.BLACK;

        customization.getGuidanceCustomization().buttonFont = bodyText;
        customization.getGuidanceCustomization().buttonBackgroundNormalColor = theme.primaryColor;
        // Swapping "#" for "#33" turns a six-digit colour into ARGB with alpha 0x33, about 20%
        // opacity: "#808080" becomes "#33808080"; a colour that already carries an alpha would
        // give ten digits, which Color.parseColor rejects with IllegalArgumentException.
        customization.getGuidanceCustomization().buttonBackgroundDisabledColor = Color.parseColor(theme.neuralColor.replace("#", "#33"));
        customization.getGuidanceCustomization().buttonBackgroundHighlightColor = theme.secondaryColor;

        customization.getOvalCustomization().strokeColor = theme.primaryColor;
        customization.getOvalCustomization().progressColor1 = theme.primaryColor;
        customization.getOvalCustomization().progressColor2 = theme.primaryColor;
        // getDimension returns pixels already scaled for the screen density, and the int cast
        // drops the fraction, so 2.5dp at density 3 gives 7.5px and becomes 7.
        customization.getOvalCustomization().strokeWidth = (int) context.getResources().getDimension(R.dimen.oval_stroke_width);
        customization.getOvalCustomization().progressStrokeWidth = (int) context.getResources().getDimension(R.dimen.oval_stroke_width);

        customization.getCancelButtonCustomization().customImage = R.drawable.ic_baseline_close_24;
        customization.getFrameCustomization().borderWidth = 0;

        // Feedback customization
        customization.getFeedbackCustomization().backgroundColors = Color.BLACK;
        customization.getFeedbackCustomization().textFont = theme.boldTypeFace != null ? theme.boldTypeFace : Typeface.DEFAULT;

        // Result Screen Customization
        customization.getResultScreenCustomization().activityIndicatorColor = theme.primaryColor;
        customization.getResultScreenCustomization().foregroundColor = Color.BLACK;
        customization.getResultScreenCustomization().messageFont = theme.normalTypeFace;
        customization.getResultScreenCustomization().uploadProgressFillColor = theme.primaryColor;

        // Module Success Animation
        customization.getResultScreenCustomization().resultAnimationForegroundColor = theme.primaryColor;
        customization.getResultScreenCustomization().resultAnimationBackgroundColor = theme.primaryColor;
        customization.getResultScreenCustomization().resultAnimationForegroundColor = Color.WHITE;
        customization.getResultScreenCustomization().messageFont = theme.normalTypeFace;

        customization.getGuidanceCustomization().retryScreenHeaderFont = theme.boldTypeFace != null ? theme.boldTypeFace : Typeface.DEFAULT;
        customization.getGuidanceCustomization().retryScreenSubtextFont = theme.normalTypeFace;
        customization.getGuidanceCustomization().retryScreenHeaderTextColor = Color.BLACK;
        customization.getGuidanceCustomization().retryScreenSubtextTextColor = Color.BLACK;

        // The customization is applied through a static SDK call before the launch below, so the
        // launched session is styled with these values.
        JalvoLiaSDK.setCustomization(customization);
        Logger.log(logTag, "LivenessCheckProcessor createAndLaunchSession");

        JalvoLiaSessionActivity.createAndLaunchSession(c, this, k);
    }

    /**
     * Called by the SDK when scanning ends; each path must end the callback, either by cancelling
     * it here or by handing it to LivenessCallback after the upload.
     */
    @Override
    public final void processSessionWhileJalvoLiaSDKWaits(JalvoLiaSessionResult sessionResult, final JalvoLiaFaceScanResultCallback faceScanResultCallback) {

        Logger.log(this.logTag, "processSessionWhileJalvoLiaSDKWaits status: " + sessionResult.getStatus());
        JalvoLiaSessionStatus status = sessionResult.getStatus();
        // Three statuses count as the user backing out, whether via the cancel button, the
        // ready-screen subtext or the hardware button.
        List<JalvoLiaSessionStatus> cancelledStatuses = Arrays.asList(
                JalvoLiaSessionStatus.USER_CANCELLED,
                JalvoLiaSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT,
                JalvoLiaSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON);

        // A user cancel is reported as USER_CANCEL with empty strings and 0 and leaves pending
        // network calls running.
        if (cancelledStatuses.contains(status)) {
            faceScanResultCallback.cancel();
            jalvoLiaHelper.onLivenessResult(new LiveNessResult(ErrorCode.USER_CANCEL, "", "", 0));
            return;
        }
        // Any other status other than success is reported as UNKNOWN_ERROR carrying the status's
        // enum name, after tagged requests on the shared client are cancelled.
        if (sessionResult.getStatus() != JalvoLiaSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {

            // START Cancel all API Request
            OkHttpClient client = ApiClient.getClient();
            // Queued and running calls are taken as one snapshot from the dispatcher, then
            // cancelled when their request is tagged "APIRequest"; all other calls keep running.
            List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
            calls.addAll(client.dispatcher().runningCalls());
            for (Call call : calls) {
                // Objects.equals compares the tag without calling a method on it, so a call whose
                // request has no tag (null) is simply skipped.
                if (Objects.equals(call.request().tag(), "APIRequest")) {
                    call.cancel();
                }
            }
            // END Cancel all API Request

            faceScanResultCallback.cancel();
            jalvoLiaHelper.onLivenessResult(new LiveNessResult(ErrorCode.UNKNOWN_ERROR, sessionResult.getStatus().name(), "", 0));

            return;
        }
        JSONObject parameters = new JSONObject();

        // If a put fails, the error is logged and the upload still goes ahead with whatever keys
        // were added; index 0 takes only the first audit-trail image of each array.
        try {
            parameters.put("faceScan", sessionResult.getFaceScanBase64());
            parameters.put("auditTrailImage", sessionResult.getAuditTrailCompressedBase64()[0]);
            parameters.put("lowQualityAuditTrailImage", sessionResult.getLowQualityAuditTrailCompressedBase64()[0]);
        } catch (JSONException e) {
            String ms = e.getMessage();
            Analytics.logError("LIVENESS_JSON_FORMAT", ms != null ? ms : "");
            e.printStackTrace();
        }

        String base = JalvoLiaConfig.baseUrl + "/enrollment-3d";
        Logger.log(logTag, "check liveness URL: " + base);
        byte[] bodyBytes = parameters.toString().getBytes(StandardCharsets.UTF_8);
        // The signature covers the UTF-8 bytes of parameters.toString(); the body below is built
        // from the same unchanged object with a UTF-8 media type, so the bytes sent match the
        // bytes signed.
        String bodySignature = Session.sign(bodyBytes);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(base);
        requestBuilder.header("Content-Type", "application/json");
        // Device key and token come from JalvoLiaConfig, not from this object's deviceKey and
        // userToken fields.
        requestBuilder.header("X-Device-Key", JalvoLiaConfig.deviceKeyIdentifier);
        requestBuilder.header("Authorization", "Bearer " + JalvoLiaConfig.token);
        // On this new builder no earlier X-Public-Key or X-body-Signature exists, so addHeader has
        // the same effect here as header.
        requestBuilder.addHeader("X-Public-Key", Session.publicKey());
        requestBuilder.addHeader("X-body-Signature", bodySignature);
        // Both user-agent headers carry the same SDK-built string, derived from this session's id.
        requestBuilder.header("User-Agent", JalvoLiaSDK.createJalvoLiaAPIUserAgentString(sessionResult.getSessionId()));
        requestBuilder.header("X-User-Agent", JalvoLiaSDK.createJalvoLiaAPIUserAgentString(sessionResult.getSessionId()));
        RequestBody requestBody = RequestBody.create(parameters.toString(), MediaType.parse("application/json; charset=utf-8"));
        // The JSON body is wrapped in ProgressBody together with the SDK callback, so sending the
        // body goes through ProgressBody with access to that callback.
        requestBuilder.method("POST", new ProgressBody(requestBody, faceScanResultCallback));
        Request request = requestBuilder.build();
        OkHttpClient client = ApiClient.getClient();
        // enqueue returns at once, and the reply is handled on OkHttp's thread by
        // LivenessCallback. This request has no tag set, so the "APIRequest" cancellation above
        // does not match it.
        client.newCall(request).enqueue(new LivenessCallback(this, faceScanResultCallback));
    }
}
