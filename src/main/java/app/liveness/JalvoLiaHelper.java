/*
 * Starts a liveness check, or reports that it could not start, and forwards the finished result to
 * the view model. setupLiveness takes one of two paths. When the flag is true it sends an
 * asynchronous GET to the session-token endpoint, and the token and code that come back reach the
 * view model's onSessionToken. When the flag is false it records the error, stops loading and
 * shows an error dialog. onLivenessResult logs the result and passes it on with the stored
 * context.
 */
package app.liveness;

import android.content.Context;
import app.auth.ShowErrorDialog;
import app.auth.StartLiveNessFailed;
import app.liveness2.ApiClient;
import app.liveness2.JalvoLiaConfig;
import app.liveness2.LivenessTokenCallback;
import app.security.Logger;
import analytics.Analytics;
import app.ui.result.LiveNessResult;
import com.jalvolia.sdk.JalvoLiaSDK;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class JalvoLiaHelper {

    public final LivenessViewModel viewModel;

    public final Context context;

    public JalvoLiaHelper(LivenessViewModel livenessViewModel, Context context) {

        this.viewModel = livenessViewModel;
        this.context = context;
    }

    /**
     * bl selects the path: true requests a session token, and false treats s as the error text for
     * analytics and the dialog. s is only used on the false path.
     */
    public final void setupLiveness(String s, boolean bl) {

        LivenessViewModel livenessViewModel = viewModel;
        Intrinsics.checkNotNullParameter(livenessViewModel, "this$0");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$activityContext");
        Intrinsics.checkNotNullParameter(s, "error");
        String stringBuilder = "setupJalvoLiaLiveNess " + bl;
        Logger.log(livenessViewModel.getTAG(), stringBuilder);
        if (bl) {
            // Adapts the callback's two untyped arguments to onSessionToken by casting them to
            // String and Integer, and returns Unit as Function2 requires.
            kotlin.jvm.functions.Function2 function1 = (token, code) -> {
                livenessViewModel.onSessionToken(context, (String) token, (Integer) code);
                return Unit.INSTANCE;
            };
            String string = "JalvoLiaHelper";
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("getSessionToken ");
            String baseUrl = JalvoLiaConfig.baseUrl;
            stringBuilder2.append(baseUrl);
            Logger.log(string, stringBuilder2.toString());
            String tag = "JalvoLiaHelper";
            stringBuilder2 = new StringBuilder();
            stringBuilder2.append("DeviceKeyIdentifier ");
            // The key itself is not written to the log.
            stringBuilder2.append(JalvoLiaConfig.deviceKeyIdentifier != null ? "<redacted>" : null);
            Logger.log(tag, stringBuilder2.toString());
            okhttp3.Request.Builder connectionBuilder = new okhttp3.Request.Builder();
            String deviceKeyIdentifier = JalvoLiaConfig.deviceKeyIdentifier;
            // This throws if the device key is null, so no request is built or sent without the
            // X-Device-Key header.
            Intrinsics.checkNotNullExpressionValue(deviceKeyIdentifier, "DeviceKeyIdentifier");
            connectionBuilder.header("X-Device-Key", deviceKeyIdentifier);
            String jalvoLiaAPIUserAgentString = JalvoLiaSDK.createJalvoLiaAPIUserAgentString("");
            Intrinsics.checkNotNullExpressionValue(jalvoLiaAPIUserAgentString, "createJalvoLiaAPIUserAgentString(...)");
            connectionBuilder.header("User-Agent", jalvoLiaAPIUserAgentString);
            jalvoLiaAPIUserAgentString = JalvoLiaSDK.createJalvoLiaAPIUserAgentString("");
            Intrinsics.checkNotNullExpressionValue(jalvoLiaAPIUserAgentString, "createJalvoLiaAPIUserAgentString(...)");
            connectionBuilder.header("X-User-Agent", jalvoLiaAPIUserAgentString);
            // The URL is plain concatenation, so baseUrl must be a full URL for build() to accept
            // it.
            connectionBuilder.url(JalvoLiaConfig.baseUrl + "/session-token");
            // OkHttp requires a null body for GET, and build() rejects a GET that has a body.
            connectionBuilder.method("GET", null);
            okhttp3.Request request = connectionBuilder.build();
            okhttp3.OkHttpClient client = ApiClient.getClient();
            client.getClass();
            okhttp3.Call call = client.newCall(request);
            // enqueue returns at once, so setupLiveness finishes before any token arrives.
            // LivenessTokenCallback later runs function1 on a thread OkHttp picks.
            LivenessTokenCallback callback = new LivenessTokenCallback(function1);
            call.enqueue(callback);
        } else {
            // The failure path logs the analytics event first, then clears loading so the spinner
            // is not left showing behind the dialog.
            Analytics.log("SETUP_LIVENESS_FAIL", s);
            livenessViewModel.setLoading(false);
            livenessViewModel.setEffect(new ShowErrorDialog(new StartLiveNessFailed(s)));
        }
    }

    /**
     * The result string is logged before the view model handles it, so the log entry exists even
     * if handling throws.
     */
    public final void onLivenessResult(LiveNessResult liveNessResult) {
        LivenessViewModel livenessViewModel = viewModel;
        Intrinsics.checkNotNullParameter(livenessViewModel, "this$0");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$activityContext");
        String s = "LivenessCheckProcessor finish " + liveNessResult;
        Logger.log(livenessViewModel.getTAG(), s);
        livenessViewModel.onLivenessResult(context, liveNessResult);
    }
}
