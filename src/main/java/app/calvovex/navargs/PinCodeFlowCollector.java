/*
 * Updates a PinCodeFragment's views and state from the values its flows emit: liveness outcomes, a
 * resend countdown, a newly registered OTP and auth events. The collector reads and writes the
 * fragment's public fields binding, mainActivity and registerOtp directly, and it updates the
 * fragment's OTP expiry state holder. Cases 1 and 3 dereference binding, so they rely on it being
 * set while collection runs.
 */
package app.calvovex.navargs;

import android.view.View;

import app.auth.AuthEvent;
import app.auth.MainState;
import app.auth.OTPFailed;
import app.auth.ShowErrorDialog;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.liveness.PinCodeEvent;
import kotlin.jvm.internal.Intrinsics;
import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.model.RegisterOTP;
import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;

/**
 * One collector serves four flows, chosen by switching_field. Each case casts the emitted value to
 * its own type, so pairing a field with the wrong flow throws ClassCastException. Every case
 * returns Unit.INSTANCE and none suspends.
 */
public final class PinCodeFlowCollector implements FlowCollector {
    public final int switching_field;
    public final PinCodeFragment this$0;

    /**
     * The value of i is kept as switching_field, and emit uses it to choose which kind of value it
     * handles.
     */
    public PinCodeFlowCollector(PinCodeFragment pinCodeFragment, int i) {
        this.switching_field = i;
        this.this$0 = pinCodeFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.switching_field;
        PinCodeFragment pinCodeFragment = this.this$0;
        switch (i) {
            case 0:
                // Ordinal 0 navigates back, ordinal 1 reports a liveness failure, and any other
                // ordinal does nothing.
                int iOrdinal = ((PinCodeEvent) obj).ordinal();
                if (iOrdinal != 0) {
                    if (iOrdinal == 1) {
                        pinCodeFragment.onLivenessFailed();
                    }
                    return Unit.INSTANCE;
                }
                // Each mainActivity read is null-checked separately, so a null activity skips that
                // call without error.
                MainActivity mainActivity = this.this$0.mainActivity;
                if (mainActivity != null) {
                    mainActivity.canNavigateUp();
                }
                MainActivity mainActivity2 = this.this$0.mainActivity;
                if (mainActivity2 != null) {
                    mainActivity2.navigateBack();
                }
                return Unit.INSTANCE;
            case 1:
                // The value is a countdown. For example, 30 shows the countdown string formatted
                // with 30, in gray, and makes text15 not clickable. A value of 0 or any negative
                // value turns it into the clickable resend text in the primary colour.
                int iIntValue = ((Number) obj).intValue();
                if (iIntValue <= 0) {
                    pinCodeFragment.binding.text15.setClickable(true);
                    pinCodeFragment.binding.text15.setTextColor(pinCodeFragment.requireContext().getColor(R.color.primary));
                    pinCodeFragment.binding.text15.setText(pinCodeFragment.requireContext().getString(R.string.pin_code_otp_resend));
                    return Unit.INSTANCE;
                }
                pinCodeFragment.binding.text15.setClickable(false);
                pinCodeFragment.binding.text15.setTextColor(pinCodeFragment.requireContext().getColor(R.color.gray));
                pinCodeFragment.binding.text15.setText(pinCodeFragment.requireContext().getString(R.string.pin_core_resend_otp_count_down, new Integer(iIntValue)));
                return Unit.INSTANCE;
            case 2:
                // The fragment keeps its own copy of the OTP in registerOtp.
                pinCodeFragment.registerOtp = (RegisterOTP) obj;
                // The sign-in reads the main state's OTP, so the new one goes there too.
                pinCodeFragment.getOtpExpiryState().setState(state -> MainState.copy(state, false, null, (RegisterOTP) obj, null, 27));
                return Unit.INSTANCE;
            default:
                AuthEvent mainEvent = (AuthEvent) obj;
                // Only a ShowErrorDialog whose error equals OTPFailed shows errorView.
                // Nothing here hides it again.
                if ((mainEvent instanceof ShowErrorDialog) && Intrinsics.areEqual(((ShowErrorDialog) mainEvent).error, OTPFailed.INSTANCE)) {
                    pinCodeFragment.binding.text14.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
        }
    }
}
