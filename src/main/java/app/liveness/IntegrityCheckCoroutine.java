package app.liveness;

import android.content.Context;

import com.telbetra.security.APMSecurityService;
import com.telbetra.security.model.APMSecurityItem;

import app.checks.RuntimeChecks;
import app.config.Config;
import app.config.ConfigSource;
import app.config.Info;
import app.continuation.Completion;
import app.coroutine.SuspendBlock;
import app.font.FontState;
import app.invoke.Binary;
import app.packages.PackageHelper;
import app.security.Logger;
import app.security.SecurityInitLambda;
import app.security.WorkScope;
import app.suspend.SuspendMarkers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * Reads the SECURITY_INTEGRITY_CHECK flag, switches the three integrity items on or off to match,
 * then starts detection.
 */
public final class IntegrityCheckCoroutine extends SuspendBlock implements Binary {
    public IntegrityCheckCoroutine(LivenessViewModel livenessViewModel, Context context, Completion completion) {
        super(2, completion);
        this.viewModel = livenessViewModel;
        this.context = context;
    }

    public final LivenessViewModel viewModel;
    public final Context context;

    @Override
    public final Completion create(Object value, Completion completion) {
        return new IntegrityCheckCoroutine(this.viewModel, this.context, completion);
    }

    @Override // app.invoke.Binary
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance, so runs share no suspend state. The result of
        // invokeSuspend is discarded.
        IntegrityCheckCoroutine integrityCheckCoroutine = (IntegrityCheckCoroutine) create((WorkScope) p1, (Completion) p2);
        FontState fontState = FontState.VALUE;
        integrityCheckCoroutine.invokeSuspend(fontState);
        return fontState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarkers suspendMarkers = SuspendMarkers.COROUTINE_SUSPENDED;
        RuntimeChecks.throwOnFailure(obj);
        Config config = PackageHelper.getInstance().config;
        ConfigSource settings = config.settings;
        Info info = settings.getInfo();
        String remoteValue = null;
        String value;
        if (info != null) {
            // A missing key or a non-string value raises JSONException and is treated as no local
            // value.
            try {
                value = info.json.getString("SECURITY_INTEGRITY_CHECK");
            } catch (JSONException e) {
                value = null;
            }
        } else {
            value = null;
        }
        Pattern pattern = Config.disabled;
        Pattern pattern2 = Config.enabled;
        boolean enabled;
        // Local settings win when they hold a recognised value; otherwise fall back to the remote config.
        resolve: {
            if (value != null) {
                if (pattern2.matcher(value).matches()) {
                    // The local info is applied to config only when the local value decided the
                    // flag, not when falling back.
                    config.applyInfo(settings.getInfo());
                    enabled = true;
                    break resolve;
                }
                if (pattern.matcher(value).matches()) {
                    config.applyInfo(settings.getInfo());
                    enabled = false;
                    break resolve;
                }
            }
            Info remoteInfo = config.remote.getInfo();
            if (remoteInfo != null) {
                try {
                    remoteValue = remoteInfo.json.getString("SECURITY_INTEGRITY_CHECK");
                } catch (JSONException e) {
                    // no remote value
                }
            }
            // A remote value matching neither pattern, or no remote value at all, leaves the check
            // disabled.
            if (remoteValue != null) {
                if (pattern2.matcher(remoteValue).matches()) {
                    enabled = true;
                } else {
                    if (!pattern.matcher(remoteValue).matches()) {
                        String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", "SECURITY_INTEGRITY_CHECK");
                    }
                    enabled = false;
                }
            } else {
                String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", "SECURITY_INTEGRITY_CHECK");
                enabled = false;
            }
        }
        LivenessViewModel livenessViewModel = this.viewModel;
        // The three integrity items are always switched as a set, so this method never leaves them
        // in mixed states.
        if (enabled) {
            Logger.log(livenessViewModel.tag, "Activate Integrity check");
            APMSecurityService aPMSecurityService = APMSecurityService.INSTANCE;
            aPMSecurityService.turnOnItems(APMSecurityItem.INTEGRITY);
            aPMSecurityService.turnOnItems(APMSecurityItem.INTEGRITY_CRC);
            aPMSecurityService.turnOnItems(APMSecurityItem.INTEGRITY_SHA);
        } else {
            Logger.log(livenessViewModel.tag, "InActivate Integrity check");
            APMSecurityService aPMSecurityService2 = APMSecurityService.INSTANCE;
            aPMSecurityService2.turnOffItem(APMSecurityItem.INTEGRITY);
            aPMSecurityService2.turnOffItem(APMSecurityItem.INTEGRITY_CRC);
            aPMSecurityService2.turnOffItem(APMSecurityItem.INTEGRITY_SHA);
        }
        APMSecurityService aPMSecurityService3 = APMSecurityService.INSTANCE;
        // Play Integrity is configured whether or not the integrity items were enabled, and always
        // before detection starts.
        aPMSecurityService3.setupGooglePlayIntegrity("YOUR_CLOUD_PROJECT_NUMBER", "YOUR_DECRYPTION_KEY", "YOUR_VERIFICATION_KEY");
        try {
            // Any exception from starting detection is logged with its full stack trace and not
            // rethrown. The coroutine still completes with FontState.VALUE.
            aPMSecurityService3.startDetection(this.context, SecurityInitLambda.ModuleEight);
        } catch (Exception e) {
            String str = livenessViewModel.tag;
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            String stringWriter2 = stringWriter.toString();
            RuntimeChecks.checkNotNullExpressionValue(stringWriter2, "sw.toString()");
            Logger.log(str, stringWriter2);
        }
        return FontState.VALUE;
    }
}
