/*
 * Runs once as a coroutine body. It reads the SECURITY_INTEGRITY_CHECK flag from Firebase Remote
 * Config and turns the three integrity items of the shared APMSecurityService singleton on or off
 * to match. Either way, it then sets up Play Integrity on the same service and starts detection
 * with the held Context. Each item the detection callback reports goes back to the
 * LivenessViewModel as a SecurityCheckResult intent. The body never suspends, so invoke runs it to
 * the end in one call and returns Unit.
 */
package app.liveness;

import android.content.Context;

import com.telbetra.security.APMSecurityService;
import com.telbetra.security.model.APMSecurityItem;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.security.Logger;

import contract.SecurityCheckResult;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument suspend lambda that holds the view model and Context it needs; create copies both
 * into a fresh instance for each run.
 */
public final class IntegrityCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public IntegrityCheckCoroutine(LivenessViewModel livenessViewModel, Context context, Continuation completion) {
        super(2, completion);
        this.viewModel = livenessViewModel;
        this.context = context;
    }

    public final LivenessViewModel viewModel;
    public final Context context;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each invocation gets a new instance with its own completion continuation; the scope
        // value passed in is not stored.
        return new IntegrityCheckCoroutine(this.viewModel, this.context, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The cast to CoroutineScope only checks the first argument's type. The body then runs at
        // once, and whatever invokeSuspend returns is replaced by Unit.
        IntegrityCheckCoroutine integrityCheckCoroutine = (IntegrityCheckCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        integrityCheckCoroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarkers = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any service state is
        // changed.
        ResultKt.throwOnFailure(obj);
        // No remote value, or one that is not a boolean, leaves the check disabled.
        boolean enabled = FirebaseRemoteConfig.getInstance().getBoolean("SECURITY_INTEGRITY_CHECK");
        LivenessViewModel livenessViewModel = this.viewModel;
        // The three items are switched together, so after this branch they are either all on or
        // all off.
        if (enabled) {
            Logger.log(livenessViewModel.getTAG(), "Activate Integrity check");
            APMSecurityService aPMSecurityService = APMSecurityService.INSTANCE;
            aPMSecurityService.turnOnItems(APMSecurityItem.INTEGRITY);
            aPMSecurityService.turnOnItems(APMSecurityItem.INTEGRITY_CRC);
            aPMSecurityService.turnOnItems(APMSecurityItem.INTEGRITY_SHA);
        } else {
            Logger.log(livenessViewModel.getTAG(), "InActivate Integrity check");
            APMSecurityService aPMSecurityService2 = APMSecurityService.INSTANCE;
            aPMSecurityService2.turnOffItem(APMSecurityItem.INTEGRITY);
            aPMSecurityService2.turnOffItem(APMSecurityItem.INTEGRITY_CRC);
            aPMSecurityService2.turnOffItem(APMSecurityItem.INTEGRITY_SHA);
        }
        // Play Integrity setup and the start of detection run whether the flag enabled or disabled
        // the items.
        APMSecurityService aPMSecurityService3 = APMSecurityService.INSTANCE;
        aPMSecurityService3.setupGooglePlayIntegrity("YOUR_CLOUD_PROJECT_NUMBER", "YOUR_DECRYPTION_KEY", "YOUR_VERIFICATION_KEY");
        try {
            // Any exception from starting detection is logged with its full stack trace and not
            // rethrown. The coroutine still completes with Unit.
            // The result goes to the backend (the exit on a detection of SecurityInitLambda, left
            // out, does not run).
            aPMSecurityService3.startDetection(this.context, item -> {
                // Only the item's enum name is passed on, so the view model receives a string such
                // as INTEGRITY_CRC rather than the item itself.
                livenessViewModel.onIntent(new SecurityCheckResult(item.name()));
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            String str = livenessViewModel.getTAG();
            // Renders the stack trace into a string so it can go through the same Logger.log call
            // as plain messages.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            String stringWriter2 = stringWriter.toString();
            Intrinsics.checkNotNullExpressionValue(stringWriter2, "sw.toString()");
            Logger.log(str, stringWriter2);
        }
        return Unit.INSTANCE;
    }
}
