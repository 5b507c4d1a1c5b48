/*
 * Handles the outcome of the OkHttp liveness-check request for a LivenessCheckProcessor and the
 * scanner's JalvoLiaFaceScanResultCallback. On a transport failure, it reports an SSL or
 * unknown-error LiveNessResult through the processor's helper, then cancels the scan. On a
 * response, it stores the raw body, code and parsed fields on the processor. It passes
 * scanResultBlob on only when the server processed the scan and the attempt count is positive.
 * Every other outcome cancels the scan, and malformed JSON also reports an unknown error.
 */
package app.liveness.net;

import com.jalvolia.sdk.JalvoLiaCustomization;
import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback;

import java.io.IOException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

import th.co.landalio.dipchippoint.R;

import analytics.Analytics;
import app.liveness.JalvoLiaHelper;
import app.liveness2.LivenessCheckProcessor;
import app.security.Logger;
import app.ui.result.ErrorCode;
import app.ui.result.LiveNessResult;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Mode 1 handles the liveness check response.
public final class LivenessCallback implements Callback {
    /**
     * mode decides how first and second are cast.
     */
    public final int mode;
    /**
     * In mode 1 this holds the scanner callback, which either gets the result blob to go on or is
     * cancelled.
     */
    public final Object first;
    /**
     * In mode 1 this holds the processor whose fields receive the parsed response and whose helper
     * gets error results.
     */
    public final Object second;

    public LivenessCallback(LivenessCheckProcessor livenessCheckProcessor, JalvoLiaFaceScanResultCallback jalvoLiaFaceScanResultCallback) {
        this.mode = 1;
        this.second = livenessCheckProcessor;
        this.first = jalvoLiaFaceScanResultCallback;
    }

    @Override
    public final void onFailure(final Call call, final IOException t) {
        switch (this.mode) {
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                JalvoLiaHelper helper;
                LiveNessResult liveNessResult;
                // An unverified peer gets SSL_ERROR with empty texts, while any other IOException
                // carries its localized message (or "" when null) and its toString.
                if (t instanceof SSLPeerUnverifiedException) {
                    helper = ((LivenessCheckProcessor) this.second).jalvoLiaHelper;
                    // Unlike the JSON error path in onResponse, a null helper here fails instead
                    // of being skipped.
                    Intrinsics.checkNotNull(helper);
                    liveNessResult = new LiveNessResult(ErrorCode.SSL_ERROR, "", "", 0);
                }
                else {
                    helper = ((LivenessCheckProcessor) this.second).jalvoLiaHelper;
                    Intrinsics.checkNotNull(helper);
                    final String localizedMessage = t.getLocalizedMessage();
                    liveNessResult = new LiveNessResult(ErrorCode.UNKNOWN_ERROR, localizedMessage == null ? "" : localizedMessage, t.toString(), 0);
                }
                // The helper hears the error before the scan is cancelled.
                helper.onLivenessResult(liveNessResult);
                ((JalvoLiaFaceScanResultCallback) this.first).cancel();
                final String s = t.getMessage();
                Analytics.log("LIVENESS_SERVER_ERROR", s != null ? s : "");
                Logger.log(((LivenessCheckProcessor) this.second).logTag, "Exception raised while attempting HTTPS call." + t);
                return;
            }
        }
    }

    @Override
    public final void onResponse(final Call call, final Response response) throws IOException {
        switch (this.mode) {
            default: {
                final LivenessCheckProcessor processor = (LivenessCheckProcessor) this.second;
                final ResponseBody body = response.body();
                Intrinsics.checkNotNull(body);
                // The charset comes from the content type, UTF-8 when it names none.
                String bodyString = body.string();
                // The raw body and code are stored before parsing, so the processor keeps them
                // even when the JSON turns out malformed.
                processor.responseBody = bodyString;
                processor.responseCode = response.code();
                body.close();
                try {
                    final JSONObject json = new JSONObject(processor.responseBody);
                    Logger.log(processor.logTag, "Get liveness json response " + json);
                    // Both wasProcessed and scanResultBlob are required, so a missing one throws
                    // JSONException into the outer catch, which cancels and reports an unknown
                    // error.
                    final boolean wasProcessed = json.getBoolean("wasProcessed");
                    final String scanResultBlob = json.getString("scanResultBlob");
                    try {
                        // These two are optional: a missing key keeps the processor's earlier
                        // value, and if only status is missing, nextProcess is still updated.
                        processor.nextProcess = json.getString("nextProcess");
                        processor.status = json.getString("status");
                    }
                    catch (final Exception obj) {
                        Logger.log(processor.logTag, "Get liveness status with exception: " + obj);
                    }
                    Logger.log(processor.logTag, "wasProcessed: " + wasProcessed + " nextProcess " + processor.nextProcess + " status " + processor.status);
                    Logger.log(processor.logTag, "responseJSON: " + processor.responseBody);
                    if (wasProcessed) {
                        // The attempt counter defaults to 1 when the config is missing or unreadable
                        int currentAttempt;
                        try {
                            // optJSONObject yields null when the key is absent or not an object,
                            // so both cases fall back to 1.
                            final JSONObject livenessConfig = json.optJSONObject("deviceLivenessConfig");
                            if (livenessConfig != null) {
                                currentAttempt = livenessConfig.getInt("currentAttempt");
                            }
                            else {
                                currentAttempt = 1;
                            }
                        }
                        catch (JSONException ignored) {
                            // For example, {"currentAttempt":"x"} cannot be read as an int and
                            // becomes 1.
                            currentAttempt = 1;
                        }
                        processor.currentAttempt = currentAttempt;
                        processor.sessionActive = true;
                        // For example, currentAttempt 0 or -1 means the scan is cancelled below
                        // even though the server processed it.
                        if (processor.currentAttempt > 0) {
                            // This is a static field, so the message also applies to later JalvoLia
                            // sessions in the process.
                            JalvoLiaCustomization.overrideResultScreenSuccessMessage = processor.context.getString(R.string.liveness_success);
                            // Returning here skips the cancel that every other path reaches.
                            processor.livenessResult = ((JalvoLiaFaceScanResultCallback) this.first).proceedToNextStep(scanResultBlob);
                            return;
                        }
                    }
                    ((JalvoLiaFaceScanResultCallback) this.first).cancel();
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    ((JalvoLiaFaceScanResultCallback) this.first).cancel();
                    final JalvoLiaHelper helper = processor.jalvoLiaHelper;
                    // A null helper just leaves the error unreported.
                    if (helper != null) {
                        final String localizedMessage = e.getLocalizedMessage();
                        helper.onLivenessResult(new LiveNessResult(ErrorCode.UNKNOWN_ERROR, localizedMessage == null ? "" : localizedMessage, e.toString(), 0));
                    }
                }
                return;
            }
        }
    }
}
