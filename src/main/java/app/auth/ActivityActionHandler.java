/*
 * Turns values emitted by flows into UI actions on a MainActivity, and each instance serves the
 * one flow chosen by variant when it is built. Variant 0 takes MainState values and shows or
 * dismisses the activity's single loading dialog. Any other variant takes AuthEvent values and
 * sends each one by subclass to error screens, stored register status, navigation with arguments,
 * or a liveness failure dialog. Every path returns Unit.INSTANCE straight away, so emit never
 * suspends.
 */
package app.auth;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import app.calvovex.navargs.ActionLandingFragmentToPinCodeFragment2;
import app.calvovex.navargs.LoadingDialogFragment;
import contract.ZeroAttempt;
import dialogs.DialogUtils;
import java.io.Serializable;
import app.security.Logger;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import kotlinx.coroutines.flow.FlowCollector;
import register.RegisterResult;
import session.Session;
import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus;
import th.co.landalio.dipchippoint.model.RegisterOTP;
import th.co.landalio.dipchippoint.ui.main.MainActivity;

/**
 * A FlowCollector that handles each emitted value right away, on the same call, and keeps no state
 * of its own beyond the two final fields.
 */
public final class ActivityActionHandler implements FlowCollector {
    // 0 collects the loading state, any other value collects activity events
    public final int variant;
    /**
     * The activity that every branch acts on: its loadingDialog field, its preferences, its string
     * resources and its NavController.
     */
    public final MainActivity activity;

    public ActivityActionHandler(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.variant) {
            case 0:
                // When this is true, the current dialog is replaced by a new one. When it is
                // false, the current dialog, if any, is only dismissed, and the loadingDialog
                // field is not cleared.
                boolean isLoading = ((MainState) obj).isLoading;
                if (isLoading) {
                    Logger.log(mainActivity.LOG_TAG, "closeLoading");
                    // Any dialog still showing is dismissed before a new one is created, so only
                    // one loading dialog is visible and loadingDialog refers to it.
                    DialogFragment dialog = mainActivity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Logger.log(mainActivity.LOG_TAG, "loading");
                    (mainActivity.loadingDialog = new LoadingDialogFragment())
                            .show(mainActivity.getSupportFragmentManager(), "");
                } else {
                    Logger.log(mainActivity.LOG_TAG, "closeLoading");
                    DialogFragment dialog2 = mainActivity.loadingDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
                return unit;
            default:
                AuthEvent activityEvent = (AuthEvent) obj;
                // Subclasses are tested in this order and at most one branch runs. An event that
                // matches none of them is ignored, and Unit is still returned.
                if (activityEvent instanceof ShowErrorDialog) {
                    androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI error = ((ShowErrorDialog) activityEvent).error;
                    mainActivity.getClass();
                    // A SilentError produces no UI at all. Every other error shows the generic
                    // failure screen.
                    if (!(error instanceof SilentError)) {
                        mainActivity.showCalvoVexFailed();
                    }
                } else if (activityEvent instanceof ShowConfirmDialog) {
                    RegisterResult registerResult = ((ShowConfirmDialog) activityEvent).mainDialogType;
                    if (registerResult instanceof RegisterAPISuccess) {
                        Intrinsics.checkNotNullParameter(mainActivity, "context");
                        // Only a successful registration writes RegisterStatus to the CalvoVexPoint
                        // preferences. apply() stores it in the background, so the result screen
                        // does not wait for the write.
                        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("CalvoVexPoint", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putBoolean("RegisterStatus", true);
                        // The current Session.apiKey is saved under ApiKey together with the flag,
                        // so one apply writes both values.
                        edit.putString("ApiKey", Session.apiKey);
                        edit.apply();
                        // showRegisterResult gets false here and true for HaveRegisteredScreen
                        // below; these are the only two calls to it in this handler.
                        mainActivity.showRegisterResult(false);
                    } else {
                        // RegisterAPIFailed shows the failure screen and HaveRegisteredScreen shows the
                        // result with true. Any other result does nothing.
                        if (registerResult instanceof RegisterAPIFailed) {
                            mainActivity.showCalvoVexFailed();
                        } else if (registerResult instanceof HaveRegisteredScreen) {
                            mainActivity.showRegisterResult(true);
                        }
                    }
                } else if (activityEvent instanceof StartLiveNessResultScreen) {
                    LiveNessCompleteStatus liveNessCompleteStatus = ((StartLiveNessResultScreen) activityEvent).liveNessCompleteStatus;
                    mainActivity.getClass();
                    Intrinsics.checkNotNullParameter(liveNessCompleteStatus, "status");
                    NavController navController = mainActivity.getNavController();
                    Bundle bundle = new Bundle();
                    // The status is stored under the key status as a Parcelable if its class
                    // implements Parcelable, otherwise as a Serializable. If it is neither, the
                    // bundle stays empty and the result screen receives no status.
                    if (Parcelable.class.isAssignableFrom(LiveNessCompleteStatus.class)) {
                        bundle.putParcelable("status", (Parcelable) (Object) liveNessCompleteStatus);
                    } else if (Serializable.class.isAssignableFrom(LiveNessCompleteStatus.class)) {
                        bundle.putSerializable("status", liveNessCompleteStatus);
                    }
                    navController.navigate(R.id.action_landingFragment_to_resultFragment, bundle);
                } else if (activityEvent instanceof StartReaderScreen) {
                    mainActivity.canNavigateUp();
                    String verificationId = ((StartReaderScreen) activityEvent).verificationId;
                    Intrinsics.checkNotNullParameter(verificationId, "verificationId");
                    NavController navController = mainActivity.getNavController();
                    Bundle bundle = new Bundle();
                    // The card reader screen receives only the verificationId, under a key of the
                    // same name.
                    bundle.putString("verificationId", verificationId);
                    navController.navigate(R.id.action_landingFragment_to_cardReaderFragment2, bundle);
                } else if (activityEvent instanceof StartPinCodeScreen) {
                    StartPinCodeScreen startPinCodeScreen = (StartPinCodeScreen) activityEvent;
                    String str = startPinCodeScreen.verificationId;
                    mainActivity.getClass();
                    Intrinsics.checkNotNullParameter(str, "verificationId");
                    RegisterOTP registerOTP = startPinCodeScreen.otp;
                    Intrinsics.checkNotNullParameter(registerOTP, "otp");
                    // The verificationId and OTP are passed as arguments to the PIN code screen.
                    ActionLandingFragmentToPinCodeFragment2 directions = new ActionLandingFragmentToPinCodeFragment2(str, registerOTP);
                    // Unlike the other navigations here, this one passes a directions object
                    // rather than an action id with a hand-built Bundle.
                    mainActivity.getNavController().navigate(directions);
                } else if (activityEvent instanceof BackToLanding) {
                    mainActivity.canNavigateUp();
                } else if (activityEvent instanceof ShowLiveNessErrorDialog) {
                    String string = mainActivity.getString(R.string.dialog_liveness_failed_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string2 = mainActivity.getString(R.string.dialog_liveness_failed_content);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String string3 = mainActivity.getString(R.string.dialog_agree);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    // The title, content and agree text all come from string resources, and
                    // DialogAction with mainActivity and 0 is the action handed to the dialog with
                    // them.
                    DialogUtils.showDialog(mainActivity, string, string2, null, string3, null, new DialogAction(mainActivity, 0));
                } else if (activityEvent instanceof ZeroAttempt) {
                    // No liveness attempts left: the result screen with zeroAttempt.
                    new RegisterNavigation(mainActivity, 0).invoke();
                }
                return unit;
        }
    }
}
