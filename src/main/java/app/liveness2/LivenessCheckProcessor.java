package app.liveness2;

import strings.StringConcat;

import media.MediaTypes;

import fonts.AppContextHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.appcompat.widget.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI;
import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl;

import app.liveness.JalvoLiaHelper;

import com.jalvolia.sdk.JalvoLiaCustomization;
import com.jalvolia.sdk.JalvoLiaFaceScanProcessor;
import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback;
import com.jalvolia.sdk.JalvoLiaSDK;
import com.jalvolia.sdk.JalvoLiaSessionActivity;
import com.jalvolia.sdk.JalvoLiaSessionResult;
import com.jalvolia.sdk.JalvoLiaSessionStatus;

import collections.IterableUtils;
import collections.ListUtils;

import app.liveness.net.LivenessCallback;

import app.security.Logger;

import network.ContentType;
import network.HttpBody;
import network.NetworkClient;
import network.ProgressBody;
import network.RequestBuilder;
import network.ResultHandler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import app.ui.result.ErrorCode;

import security.Signer;

import requests.AsyncRequest;
import requests.RealRequest;

import body.BodyFactory;

import dispatch.CallDispatcher;

import progress.ProgressListener;

import result.LivenessPayload;
import result.LivenessStatus;

import text.StringReplacer;
import text.TextCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import th.co.landalio.dipchippoint.R;

/**
 * Styles the JalvoLia session UI and launches the session from the constructor, then posts the
 * finished face scan to the enrollment endpoint.
 */
public final class LivenessCheckProcessor extends IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl implements JalvoLiaFaceScanProcessor {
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

    public LivenessCheckProcessor(String k, Context c, final ResultHandler appResult, final JalvoLiaHelper helper) {
        this.logTag = "LivenessCheckProcessor";
        this.context = c;
        this.jalvoLiaHelper = helper;
        // Static slot, so each new processor replaces the result handler used by the previous one.
        ApiClient.liveNessResult = appResult;
        JalvoLiaCustomization customization = new JalvoLiaCustomization();

        customization.getInitialLoadingAnimationCustomization().messageFont = AppContextHolder.getFont();
        customization.getInitialLoadingAnimationCustomization().foregroundColor = ThemeDefaults.Colors.primary;

        customization.getOverlayCustomization().brandingImage = ThemeDefaults.Colors.logo;
        Typeface bodyText = AppContextHolder.getFont();
        Typeface headerTypeface = ThemeDefaults.Colors.headerTypeface != null ? ThemeDefaults.Colors.headerTypeface : Typeface.DEFAULT;
        customization.getGuidanceCustomization().headerFont = headerTypeface;
        customization.getGuidanceCustomization().readyScreenSubtextFont = bodyText;
        customization.getGuidanceCustomization().readyScreenHeaderFont = bodyText;
        customization.getGuidanceCustomization().subtextFont = bodyText;

        customization.getGuidanceCustomization().readyScreenHeaderTextColor = Color.BLACK;
        customization.getGuidanceCustomization().readyScreenSubtextTextColor = Color.BLACK;

        customization.getGuidanceCustomization().buttonFont = bodyText;
        customization.getGuidanceCustomization().buttonBackgroundNormalColor = ThemeDefaults.Colors.primary;
        // Turns "#RRGGBB" into "#33RRGGBB", e.g. "#1E88E5" becomes "#331E88E5", the same colour at
        // alpha 0x33. The theme value must therefore be a six-digit hex with one "#", or
        // parseColor throws.
        customization.getGuidanceCustomization().buttonBackgroundDisabledColor = Color.parseColor(StringReplacer.replace(ThemeDefaults.Colors.disabledHex, "#", "#33"));
        customization.getGuidanceCustomization().buttonBackgroundHighlightColor = ThemeDefaults.Colors.highlight;

        customization.getOvalCustomization().strokeColor = ThemeDefaults.Colors.primary;
        customization.getOvalCustomization().progressColor1 = ThemeDefaults.Colors.primary;
        customization.getOvalCustomization().progressColor2 = ThemeDefaults.Colors.primary;
        customization.getOvalCustomization().strokeWidth = (int) context.getResources().getDimension(R.dimen.oval_stroke_width);
        customization.getOvalCustomization().progressStrokeWidth = (int) context.getResources().getDimension(R.dimen.oval_stroke_width);

        customization.getCancelButtonCustomization().customImage = R.drawable.ic_baseline_close_24;
        customization.getFrameCustomization().borderWidth = 0;

        // Feedback customization
        customization.getFeedbackCustomization().backgroundColors = Color.BLACK;
        customization.getFeedbackCustomization().textFont = ThemeDefaults.Colors.headerTypeface != null ? ThemeDefaults.Colors.headerTypeface : Typeface.DEFAULT;

        // Result Screen Customization
        customization.getResultScreenCustomization().activityIndicatorColor = ThemeDefaults.Colors.primary;
        customization.getResultScreenCustomization().foregroundColor = Color.BLACK;
        customization.getResultScreenCustomization().messageFont = AppContextHolder.getFont();
        customization.getResultScreenCustomization().uploadProgressFillColor = ThemeDefaults.Colors.primary;

        // Module Success Animation
        customization.getResultScreenCustomization().resultAnimationForegroundColor = ThemeDefaults.Colors.primary;
        customization.getResultScreenCustomization().resultAnimationBackgroundColor = ThemeDefaults.Colors.primary;
        customization.getResultScreenCustomization().resultAnimationForegroundColor = Color.WHITE;
        customization.getResultScreenCustomization().messageFont = AppContextHolder.getFont();

        customization.getGuidanceCustomization().retryScreenHeaderFont = ThemeDefaults.Colors.headerTypeface != null ? ThemeDefaults.Colors.headerTypeface : Typeface.DEFAULT;
        customization.getGuidanceCustomization().retryScreenSubtextFont = AppContextHolder.getFont();
        customization.getGuidanceCustomization().retryScreenHeaderTextColor = Color.BLACK;
        customization.getGuidanceCustomization().retryScreenSubtextTextColor = Color.BLACK;

        // Customization is global to the SDK and has to be in place before the session below is
        // launched.
        JalvoLiaSDK.setCustomization(customization);
        Logger.log(logTag, "LivenessCheckProcessor createAndLaunchSession");

        // Launching happens inside the constructor, so this processor receives session callbacks
        // as soon as it is built; k is passed straight through as the session argument.
        JalvoLiaSessionActivity.createAndLaunchSession(c, this, k);
    }

    @Override
    public final void processSessionWhileJalvoLiaSDKWaits(JalvoLiaSessionResult sessionResult, final JalvoLiaFaceScanResultCallback faceScanResultCallback) {

        Logger.log(this.logTag, "processSessionWhileJalvoLiaSDKWaits status: " + sessionResult.getStatus());
        JalvoLiaSessionStatus status = sessionResult.getStatus();
        List<JalvoLiaSessionStatus> cancelledStatuses = Arrays.asList(
                JalvoLiaSessionStatus.USER_CANCELLED,
                JalvoLiaSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT,
                JalvoLiaSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON);

        // Every user-initiated cancel maps to USER_CANCEL with empty fields and zero, and no
        // request is sent.
        if (cancelledStatuses.contains(status)) {
            jalvoLiaHelper.onResult(new LivenessPayload(LivenessStatus.USER_CANCEL, "", "", 0));
            return;
        }
        // Any other unsuccessful status cancels pending traffic before reporting the status name
        // as UNKNOWN_ERROR.
        if (sessionResult.getStatus() != JalvoLiaSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {

            // START Cancel all API Request
            NetworkClient client = ApiClient.getClient();
            CallDispatcher dispatcher = client.dispatcher;
            List queuedCalls;
            // The queue is copied under the dispatcher's lock so it cannot change while being
            // read; cancelling happens after the lock is released.
            synchronized (dispatcher) {
                Iterable readyAsyncCalls = (ArrayDeque) dispatcher.readyAsyncCalls;
                ArrayList calls = new ArrayList<>(IterableUtils.sizeOrDefault(readyAsyncCalls));
                for (AsyncRequest asyncCall : (Iterable<AsyncRequest>) readyAsyncCalls) {
                    calls.add(asyncCall.call);
                }
                queuedCalls = Collections.unmodifiableList(calls);
            }
            for (Object queuedCall : queuedCalls) {
                RealRequest call = (RealRequest) queuedCall;
                // Requests are matched by the tag stored under the Object.class key; only those
                // tagged "APIRequest" are cancelled and all other calls keep running.
                Object tag = Object.class.cast(((Map) call.originalRequest.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI).get(Object.class));
                if (Objects.equals(tag, "APIRequest")) {
                    call.cancel();
                }
            }
            CallDispatcher runningDispatcher = client.dispatcher;
            List runningCalls;
            synchronized (runningDispatcher) {
                ArrayDeque runningSyncCalls = (ArrayDeque) runningDispatcher.runningSyncCalls;
                Iterable runningAsyncCalls = (ArrayDeque) runningDispatcher.runningAsyncCalls;
                ArrayList calls = new ArrayList<>(IterableUtils.sizeOrDefault(runningAsyncCalls));
                for (AsyncRequest asyncCall : (Iterable<AsyncRequest>) runningAsyncCalls) {
                    calls.add(asyncCall.call);
                }
                // Running sync and async calls are merged into one snapshot so both kinds get the
                // same tag check.
                runningCalls = Collections.unmodifiableList(ListUtils.plus(calls, runningSyncCalls));
            }

            for (Object runningCall : runningCalls) {
                RealRequest call = (RealRequest) runningCall;
                Object tag = Object.class.cast(((Map) call.originalRequest.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI).get(Object.class));
                if (Objects.equals(tag, "APIRequest")) {
                    call.cancel();
                }
            }
            // END Cancel all API Request

            faceScanResultCallback.cancel();
            jalvoLiaHelper.onResult(new LivenessPayload(LivenessStatus.UNKNOWN_ERROR, sessionResult.getStatus().name(), "", 0));

            return;
        }
        JSONObject parameters = new JSONObject();

        // Index 0 expects at least one audit image in each array; an empty array throws here
        // rather than inside the catch.
        try {
            parameters.put("faceScan", sessionResult.getFaceScanBase64());
            parameters.put("auditTrailImage", sessionResult.getAuditTrailCompressedBase64()[0]);
            parameters.put("lowQualityAuditTrailImage", sessionResult.getLowQualityAuditTrailCompressedBase64()[0]);
        } catch (JSONException e) {
            String ms = e.getMessage();
            ErrorCode.report("LIVENESS_JSON_FORMAT", ms != null ? ms : "");
            e.printStackTrace();
        }

        String base = StringConcat.concat(new StringBuilder(), ThemeDefaults.apiBaseUrl, "/enrollment-3d");
        Logger.log(logTag, "check liveness URL: " + base);
        // The signature covers the UTF-8 bytes of parameters.toString(). The body built below
        // comes from the same string, so the signed bytes match the sent bytes only while
        // parameters is unchanged in between.
        byte[] bodyBytes = parameters.toString().getBytes(TextCharsets.UTF_8);
        String bodySignature = Signer.sign(bodyBytes);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(base);
        requestBuilder.header("Content-Type", "application/json");
        // Device key and token come from ThemeDefaults, not from this object's deviceKey and
        // userToken fields.
        requestBuilder.header("X-Device-Key", ThemeDefaults.deviceKey);
        requestBuilder.header("Authorization", "Bearer " + ThemeDefaults.userToken);
        requestBuilder.addHeader("X-Public-Key", Signer.publicKey());
        requestBuilder.addHeader("X-body-Signature", bodySignature);
        // Both agent headers carry the same SDK string built from this session's id.
        requestBuilder.header("User-Agent", JalvoLiaSDK.createJalvoLiaAPIUserAgentString(sessionResult.getSessionId()));
        requestBuilder.header("X-User-Agent", JalvoLiaSDK.createJalvoLiaAPIUserAgentString(sessionResult.getSessionId()));
        Pattern pattern = ContentType.PATTERN;
        HttpBody requestBody = BodyFactory.create(parameters.toString(), MediaTypes.parse("application/json; charset=utf-8"));
        // Wrapping the body lets upload progress reach faceScanResultCallback while the SDK waits.
        ProgressListener progressListener = new ProgressListener(faceScanResultCallback, 23);
        requestBuilder.method("POST", new ProgressBody(requestBody, progressListener));
        IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI request = requestBuilder.build();
        NetworkClient client = ApiClient.getClient();
        // Asynchronous; LivenessCallback receives this processor and faceScanResultCallback, so
        // completing the session happens there.
        new RealRequest(client, request, false).enqueue(new LivenessCallback(this, faceScanResultCallback));
    }
}
