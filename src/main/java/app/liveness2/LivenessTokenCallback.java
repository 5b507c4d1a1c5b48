/*
 * Handles the OkHttp reply to a liveness token request and reports each outcome through one
 * two-argument callback. The first argument is the session token, or null on any failure, and the
 * second is a code. A network failure logs an error event and a log line, then reports null with
 * code 17 for an unverified SSL peer or null otherwise. A reply is read as JSON, and the
 * sessionToken field, when present, is the only case that passes a token.
 */
package app.liveness2;

import app.security.Logger;
import java.io.IOException;
import javax.net.ssl.SSLPeerUnverifiedException;
import analytics.Analytics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

public final class LivenessTokenCallback implements Callback {

    /**
     * Called exactly once per request, as (token, code).
     */
    public final Function2 resultCallback;

    public LivenessTokenCallback(Function2 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onFailure(Call call,
            IOException e) {

        Intrinsics.checkNotNullParameter(call, "call");
        String exc = e.getMessage();
        if (exc == null) {
            exc = "";
        }

        Analytics.logError("LIVENESS_GET_TOKEN_ERROR", exc);
        Logger.log("JalvoLiaHelper", "Exception raised while attempting HTTPS call." + e);

        // Only this kind of failure carries a code; every other IOException reports two nulls.
        if (e instanceof SSLPeerUnverifiedException) {
            resultCallback.invoke(null, 17);
        } else {
            resultCallback.invoke(null, null);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Function2 localResultCallback = this.resultCallback;

        String responseJson;
        ResponseBody responseBody = response.body();

        // The charset comes from the content type, UTF-8 when it names none.
        if (responseBody != null) {
            // The body can be read only once, so its text is kept before the body is closed.
            responseJson = responseBody.string();
        } else {
            responseJson = null;
        }
        if (responseBody != null) {
            responseBody.close();
        }

        try {
            Logger.log("JalvoLiaHelper", "onResponse received");
            JSONObject json = new JSONObject(responseJson);
            // A valid JSON reply without a sessionToken field is reported as a failure with no
            // code.
            if (json.has("sessionToken")) {
                localResultCallback.invoke(json.getString("sessionToken"), null);
            } else {

                localResultCallback.invoke(null, null);
            }
        } catch (JSONException jsonException) {
            String exc = jsonException.getMessage();
            if (exc == null) {
                exc = "";
            }
            Analytics.logError("LIVENESS_JSON_FORMAT", exc);
            Logger.log("JalvoLiaHelper", "Exception raised while attempting to parse JSON result." + jsonException);
            localResultCallback.invoke(null, null);
        }
    }
}
