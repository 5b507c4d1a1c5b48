package app.liveness;

import android.content.Context;
import app.analytics.SessionTokenFactory;
import app.auth.ShowErrorDialog;
import app.auth.StartLiveNessFailed;
import app.coroutine2.LivenessTokenLambda;
import app.liveness2.ApiAvailabilityHelper;
import app.liveness2.JalvoLiaConfig;
import app.liveness2.LivenessTokenCallback;
import app.security.Logger;
import app.tracking.Analytics;
import app.ui.result.LiveNessResult;
import com.jalvolia.sdk.JalvoLiaSDK;
import app.logsync.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIl;
import lpt5.n1_2;

/**
 * Handles liveness setup and results for one view model and activity context, both fixed at
 * construction.
 */
public final class JalvoLiaHelper {

    public final LivenessViewModel viewModel;

    public final Context context;

    public JalvoLiaHelper(LivenessViewModel livenessViewModel, Context context) {

        this.viewModel = livenessViewModel;
        this.context = context;
    }

    /**
     * When bl is true, this requests a session token and hands the reply to a LivenessTokenLambda.
     * When false, s is reported as a setup failure: it is tracked, loading is cleared and an error
     * dialog is shown. s is used only on the false path.
     */
    public final void setupLiveness(String s, boolean bl) {

        LivenessViewModel livenessViewModel = viewModel;
        n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(livenessViewModel, "this$0");
        Context context = this.context;
        n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(context, "$activityContext");
        n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(s, "error");
        String stringBuilder = "setupJalvoLiaLiveNess " + bl;
        Logger.log(livenessViewModel.tag, stringBuilder);
        if (bl) {
            j5.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl sessionToken = SessionTokenFactory.createSessionToken(context);
            LivenessTokenLambda function1 = new LivenessTokenLambda(livenessViewModel, context, 7);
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
            stringBuilder2.append(JalvoLiaConfig.DeviceKeyIdentifier != null ? "<redacted>" : null);
            Logger.log(tag, stringBuilder2.toString());
            // The session token is stored in a static field before the request is built and
            // enqueued.
            ApiAvailabilityHelper.callback = sessionToken;
            j5.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl connectionBuilder = new j5.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl();
            String deviceKeyIdentifier = JalvoLiaConfig.DeviceKeyIdentifier;
            n1_2.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl(deviceKeyIdentifier, "DeviceKeyIdentifier");
            connectionBuilder.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI("X-Device-Key", deviceKeyIdentifier);
            // The same SDK user-agent string is sent under both User-Agent and X-User-Agent.
            String jalvoLiaAPIUserAgentString = JalvoLiaSDK.createJalvoLiaAPIUserAgentString("");
            n1_2.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl(jalvoLiaAPIUserAgentString, "createJalvoLiaAPIUserAgentString(...)");
            connectionBuilder.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI("User-Agent", jalvoLiaAPIUserAgentString);
            jalvoLiaAPIUserAgentString = JalvoLiaSDK.createJalvoLiaAPIUserAgentString("");
            n1_2.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl(jalvoLiaAPIUserAgentString, "createJalvoLiaAPIUserAgentString(...)");
            connectionBuilder.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI("X-User-Agent", jalvoLiaAPIUserAgentString);
            // The path is appended directly, so a baseUrl of X gives X/session-token. A trailing
            // slash on baseUrl would put a double slash in the URL.
            connectionBuilder.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI(JalvoLiaConfig.baseUrl + "/session-token");
            connectionBuilder.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI("GET", null);
            androidx.appcompat.widget.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI request = connectionBuilder.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI();
            j5.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlI client = ApiAvailabilityHelper.getClient();
            // If getClient returned null, this throws NullPointerException before any call object
            // is created.
            client.getClass();
            app.proxy.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl call = new app.proxy.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl(client, request, false);
            LivenessTokenCallback callback = new LivenessTokenCallback(function1);
            call.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI(callback);
        } else {
            Analytics.track("SETUP_LIVENESS_FAIL", s);
            livenessViewModel.setLoading(false);
            livenessViewModel.processIntent(new ShowErrorDialog(new StartLiveNessFailed(s)));
        }
    }

    /**
     * Only logs the result and launches LivenessResultCoroutine in the view model scope with the
     * result and context. The result is handled there, not in this method.
     */
    public final void onLivenessResult(LiveNessResult liveNessResult) {
        LivenessViewModel livenessViewModel = viewModel;
        n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(livenessViewModel, "this$0");
        Context context = this.context;
        n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(context, "$activityContext");
        String s = "LivenessCheckProcessor finish " + liveNessResult;
        Logger.log(livenessViewModel.tag, s);
        IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIl.F(ApiAvailabilityHelper.getViewModelScope(livenessViewModel), null, 0, new LivenessResultCoroutine(livenessViewModel, context, liveNessResult, null), 3);
    }
}
