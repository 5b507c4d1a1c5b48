package app.calvovex.navargs;

import auth.ErrorCodes;
import app.auth.MainEvent;
import app.auth.ShowErrorDialog;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import lang.FontState;
import liveness.LivenessEvent;
import kotlin.jvm.internal.Intrinsics;
import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.model.RegisterOTP;
import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;

/**
 * One collector serves four flows, chosen by switching_field. Each case casts the emitted value to
 * its own type, so pairing a field with the wrong flow throws ClassCastException. Every case
 * returns FontState.INSTANCE and none suspends.
 */
public final class PinCodeFlowCollector implements FlowCollector {
    public final int switching_field;
    public final PinCodeFragment this$0;

    public PinCodeFlowCollector(PinCodeFragment pinCodeFragment, int i) {
        this.switching_field = i;
        this.this$0 = pinCodeFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        FontState fontState = FontState.INSTANCE;
        int i = this.switching_field;
        PinCodeFragment pinCodeFragment = this.this$0;
        switch (i) {
            case 0:
                // Ordinal 0 navigates back and ordinal 1 reports a liveness failure. Any other
                // ordinal is ignored.
                int iOrdinal = ((LivenessEvent) obj).ordinal();
                if (iOrdinal != 0) {
                    if (iOrdinal == 1) {
                        pinCodeFragment.onLivenessFailed();
                    }
                    return fontState;
                }
                MainActivity mainActivity = this.this$0.activity;
                if (mainActivity != null) {
                    mainActivity.canNavigateUp();
                }
                MainActivity mainActivity2 = this.this$0.activity;
                if (mainActivity2 != null) {
                    mainActivity2.navigateBack();
                }
                return fontState;
            case 1:
                int iIntValue = ((Number) obj).intValue();
                // Countdown value: zero or less re-enables resend in the primary colour. For
                // example, 30 shows the countdown string with 30 in gray and ignores taps.
                if (iIntValue <= 0) {
                    pinCodeFragment.binding.resendText.setClickable(true);
                    pinCodeFragment.binding.resendText.setTextColor(pinCodeFragment.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIlIl().getColor(R.color.primary));
                    pinCodeFragment.binding.resendText.setText(pinCodeFragment.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIlIl().getString(R.string.pin_code_otp_resend));
                    return fontState;
                }
                pinCodeFragment.binding.resendText.setClickable(false);
                pinCodeFragment.binding.resendText.setTextColor(pinCodeFragment.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIlIl().getColor(R.color.gray));
                pinCodeFragment.binding.resendText.setText(pinCodeFragment.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIlIl().getString(R.string.pin_core_resend_otp_count_down, new Integer(iIntValue)));
                return fontState;
            case 2:
                // Keeps only the most recent value.
                pinCodeFragment.registerOtp = (RegisterOTP) obj;
                return fontState;
            default:
                MainEvent mainEvent = (MainEvent) obj;
                // Only a ShowErrorDialog whose error equals ErrorCodes.EXPECTED shows errorView.
                // Nothing here hides it again.
                if ((mainEvent instanceof ShowErrorDialog) && Intrinsics.areEqual(((ShowErrorDialog) mainEvent).error, ErrorCodes.EXPECTED)) {
                    pinCodeFragment.binding.errorView.setVisibility(0);
                }
                return fontState;
        }
    }
}
