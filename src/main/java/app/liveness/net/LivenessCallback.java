package app.liveness.net;

import com.jalvolia.sdk.JalvoLiaCustomization;
import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

import th.co.landalio.dipchippoint.R;

import analytics.Analytics;
import app.proxy.Call;
import app.io.BufferedSource;
import app.jose.core.Charsets;
import app.liveness.JalvoLiaHelper;
import app.liveness2.Closeables;
import app.liveness2.LivenessCheckProcessor;
import app.security.Logger;
import app.ui.result.ErrorCode;
import app.ui.result.LiveNessResult;
import http.Callback;
import http.MediaType;
import http.Response;
import http.ResponseBody;
import internal.Util;
import support.Checks;

// Mode 0 forwards the HTTP result to a Responder, mode 1 handles the liveness check response.
public final class LivenessCallback implements Callback {
    /**
     * The two modes share first and second, and mode decides how they are cast. In mode 0, first
     * is the Dispatcher and second is the Responder.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    public LivenessCallback(Dispatcher dispatcher, Responder responder) {
        this.mode = 0;
        this.first = dispatcher;
        this.second = responder;
    }

    public LivenessCallback(LivenessCheckProcessor livenessCheckProcessor, JalvoLiaFaceScanResultCallback jalvoLiaFaceScanResultCallback) {
        this.mode = 1;
        // In mode 1, first holds the scan callback and second the processor. This is the reverse
        // of the parameter order, and every cast below depends on it.
        this.second = livenessCheckProcessor;
        this.first = jalvoLiaFaceScanResultCallback;
    }

    @Override
    public final void onFailure(final Call call, final IOException t) {
        switch (this.mode) {
            case 0:
                // A throw from the Responder is reported and printed but never propagates out of
                // onFailure.
                try {
                    ((Responder) this.second).onFailure((Dispatcher) this.first, t);
                }
                catch (Throwable obj) {
                    Checks.reportError(obj);
                    obj.printStackTrace();
                }
                return;
            default: {
                Checks.checkNotNullParameter(call, "call");
                JalvoLiaHelper helper;
                LiveNessResult liveNessResult;
                // An unverified peer certificate maps to SSL_ERROR with empty message fields. Any
                // other IOException keeps its localized message and its toString() text.
                if (t instanceof SSLPeerUnverifiedException) {
                    helper = ((LivenessCheckProcessor) this.second).helper;
                    Checks.checkNotNull(helper);
                    liveNessResult = new LiveNessResult(ErrorCode.SSL_ERROR, "", "", 0);
                }
                else {
                    helper = ((LivenessCheckProcessor) this.second).helper;
                    Checks.checkNotNull(helper);
                    final String localizedMessage = t.getLocalizedMessage();
                    Checks.checkNotNullExpressionValue(localizedMessage, "getLocalizedMessage(...)");
                    liveNessResult = new LiveNessResult(ErrorCode.UNKNOWN_ERROR, localizedMessage, t.toString(), 0);
                }
                helper.setResult(liveNessResult);
                ((JalvoLiaFaceScanResultCallback) this.first).cancel();
                final String s = t.getMessage();
                Analytics.track("LIVENESS_SERVER_ERROR", s != null ? s : "");
                Logger.log(((LivenessCheckProcessor) this.second).logTag, "Exception raised while attempting HTTPS call." + t);
                return;
            }
        }
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        switch (this.mode) {
            case 0: {
                ParsedResponse parsed;
                // Parsing has its own try, so only parse failures are routed to
                // Responder.onFailure. A throw from Responder.onResponse is only reported.
                try {
                    parsed = ((Dispatcher) this.first).parseResponse(response);
                }
                catch (Throwable value) {
                    Checks.reportError(value);
                    try {
                        ((Responder) this.second).onFailure((Dispatcher) this.first, value);
                    }
                    catch (Throwable obj) {
                        Checks.reportError(obj);
                        obj.printStackTrace();
                    }
                    return;
                }
                try {
                    ((Responder) this.second).onResponse((Dispatcher) this.first, parsed);
                }
                catch (Throwable o) {
                    Checks.reportError(o);
                    o.printStackTrace();
                }
                return;
            }
            default: {
                final LivenessCheckProcessor processor = (LivenessCheckProcessor) this.second;
                final ResponseBody body = response.body;
                // A liveness response is expected to carry a body.
                Checks.checkNotNull(body);
                final BufferedSource source = body.source();
                String bodyString;
                try {
                    final MediaType contentType = body.contentType();
                    // The charset falls back to UTF-8 when there is no content type or the type
                    // names no charset. The source is then checked for a byte-order mark before
                    // decoding.
                    Charset charset;
                    if (contentType == null) {
                        charset = null;
                    }
                    else {
                        charset = contentType.charset(Charsets.UTF_8);
                    }
                    bodyString = source.readString(Util.readBomAsCharset(source, charset == null ? Charsets.UTF_8 : charset));
                }
                catch (Throwable t) {
                    // On a read failure the source is still closed and the original throwable is
                    // rethrown.
                    try {
                        throw t;
                    }
                    finally {
                        Closeables.closeFinally(source, t);
                    }
                }
                Closeables.closeFinally(source, null);
                processor.responseBody = bodyString;
                processor.responseCode = response.code;
                // The body is closed only after its text and the status code are stored on the
                // processor.
                body.close();
                try {
                    final JSONObject json = new JSONObject(processor.responseBody);
                    Logger.log(processor.logTag, "Get liveness json response " + json);
                    // wasProcessed and scanResultBlob are required. If either is missing, the
                    // JSONException handler below cancels the scan.
                    final boolean wasProcessed = json.getBoolean("wasProcessed");
                    final String scanResultBlob = json.getString("scanResultBlob");
                    // nextProcess and status are optional. On any failure the old values stay. If
                    // only status fails, nextProcess is already updated.
                    try {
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
                            final JSONObject livenessConfig = json.optJSONObject("deviceLivenessConfig");
                            if (livenessConfig != null) {
                                currentAttempt = livenessConfig.getInt("currentAttempt");
                            }
                            else {
                                currentAttempt = 1;
                            }
                        }
                        catch (JSONException ignored) {
                            currentAttempt = 1;
                        }
                        processor.currentAttempt = currentAttempt;
                        processor.sessionActive = true;
                        // A processed scan proceeds only with a positive attempt count. For
                        // example, a config with currentAttempt 0 falls through to cancel(), and
                        // so does wasProcessed false.
                        if (processor.currentAttempt > 0) {
                            // This is a static field, so the message also applies to later JalvoLia
                            // sessions in the process.
                            JalvoLiaCustomization.overrideResultScreenSuccessMessage = processor.context.getString(R.string.liveness_success);
                            processor.livenessResult = ((JalvoLiaFaceScanResultCallback) this.first).proceedToNextStep(scanResultBlob);
                            return;
                        }
                    }
                    ((JalvoLiaFaceScanResultCallback) this.first).cancel();
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    ((JalvoLiaFaceScanResultCallback) this.first).cancel();
                    // Unlike onFailure, the helper may be null here, and then no result is
                    // recorded.
                    final JalvoLiaHelper helper = processor.helper;
                    if (helper != null) {
                        final String localizedMessage = e.getLocalizedMessage();
                        helper.setResult(new LiveNessResult(ErrorCode.UNKNOWN_ERROR, localizedMessage == null ? "" : localizedMessage, e.toString(), 0));
                    }
                }
                return;
            }
        }
    }
}
