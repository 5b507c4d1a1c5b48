package app.calvovex.navargs;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import app.auth.RegisterResultEvent;
import app.liveness.OtpResendCoroutine;
import app.liveness.PinCodeViewModel;
import app.liveness2.ApiAvailabilityHelper;
import app.logsync.TextCodec;
import app.security.Logger;
import app.text.Format;
import app.views.FormBinding;
import kotlin.jvm.internal.Intrinsics;
import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.model.RegisterOTP;
import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;
import tracking.Analytics;

/**
 * Click handler for the PIN screen. Action 0 is the OTP resend button. Any other value drives the
 * number pad: the ten number views add a digit, and any other view deletes the last one.
 */
public final class PinCodeClickListener implements View.OnClickListener {

    public final int action;

    public final PinCodeFragment fragment;

    public PinCodeClickListener(PinCodeFragment pinCodeFragment, int i) {
        this.action = i;
        this.fragment = pinCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        String digit;
        int action = this.action;
        PinCodeFragment pinCodeFragment = this.fragment;
        switch (action) {
            case 0: {
                int defaultDigitIndex = PinCodeFragment.DEFAULT_DIGIT_INDEX;
                Intrinsics.checkNotNullParameter(pinCodeFragment, "this$0");
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore resend clicks that come less than a second after the previous one
                if (currentTimeMillis - pinCodeFragment.lastResendTime > 1000) {

                    PinCodeViewModel pinCodeViewModel = pinCodeFragment.getPinCodeViewModel();
                    String verificationId = ((PinCodeUiState) pinCodeFragment.viewModel.getValue()).verificationId;
                    RegisterOTP registerOTP = pinCodeFragment.registerOtp;
                    // Calling getClass on a null view model throws, so no event is logged and no
                    // coroutine is started.
                    pinCodeViewModel.getClass();
                    // Both checks throw before the analytics event, so no resend is recorded with
                    // a missing id or OTP.
                    Intrinsics.checkNotNullParameter(verificationId, "verificationId");
                    Intrinsics.checkNotNullParameter(registerOTP, "otp");
                    Analytics.logEvent("OTP_RESEND");
                    Format.launch$default(ApiAvailabilityHelper.scopeOf(pinCodeViewModel), null, 0, new OtpResendCoroutine(registerOTP, pinCodeViewModel, verificationId, null), 3);
                }
                // This runs for ignored taps too. Taps less than a second apart keep pushing the
                // window forward, so none of them resends.
                pinCodeFragment.lastResendTime = currentTimeMillis;
                return;
            }
            default: {
                int defaultDigitIndex = PinCodeFragment.DEFAULT_DIGIT_INDEX;
                Intrinsics.checkNotNullParameter(pinCodeFragment, "this$0");
                int id = view.getId();
                if (id == R.id.tvNumberOne) {
                    FormBinding formBinding = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding);
                    digit = formBinding.tvNumberOne.getText().toString();
                } else if (id == R.id.tvNumberTwo) {
                    FormBinding formBinding2 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding2);
                    digit = formBinding2.tvNumberTwo.getText().toString();
                } else if (id == R.id.tvNumberThree) {
                    FormBinding formBinding3 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding3);
                    digit = formBinding3.tvNumberThree.getText().toString();
                } else if (id == R.id.tvNumberFour) {
                    FormBinding formBinding4 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding4);
                    digit = formBinding4.tvNumberFour.getText().toString();
                } else if (id == R.id.tvNumberFive) {
                    FormBinding formBinding5 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding5);
                    digit = formBinding5.tvNumberFive.getText().toString();
                } else if (id == R.id.tvNumberSix) {
                    FormBinding formBinding6 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding6);
                    digit = formBinding6.tvNumberSix.getText().toString();
                } else if (id == R.id.tvNumberSeven) {
                    FormBinding formBinding7 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding7);
                    digit = formBinding7.tvNumberSeven.getText().toString();
                } else if (id == R.id.tvNumberEight) {
                    FormBinding formBinding8 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding8);
                    digit = formBinding8.tvNumberEight.getText().toString();
                } else if (id == R.id.tvNumberNine) {
                    FormBinding formBinding9 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding9);
                    digit = formBinding9.tvNumberNine.getText().toString();
                } else if (id == R.id.tvNumberZero) {
                    FormBinding formBinding10 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding10);
                    digit = formBinding10.tvNumberZero.getText().toString();
                } else {
                    // Any other view acts as the delete key
                    digit = null;
                }
                // otpIndex counts the filled slots, and slot n holds the nth digit typed. Both the
                // add and the delete branches read it before changing it.
                int index = pinCodeFragment.otpIndex;
                if (digit != null) {
                    // When all six slots are full, extra digits are dropped without changing
                    // otpIndex.
                    if (index < 6) {
                        int nextIndex = pinCodeFragment.otpIndex + 1;
                        pinCodeFragment.otpIndex = nextIndex;
                        FormBinding formBinding11 = pinCodeFragment.binding;
                        Intrinsics.checkNotNull(formBinding11);
                        // The indicator is set to GONE as soon as any digit is accepted.
                        formBinding11.pinIndicator.setVisibility(8);
                        // The new count picks the slot. Only filling slot six can lead to a
                        // submit.
                        switch (nextIndex) {
                            case 1:
                                FormBinding formBinding12 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding12);
                                formBinding12.pinDigit1.setText(digit);
                                return;
                            case 2:
                                FormBinding formBinding13 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding13);
                                formBinding13.pinDigit2.setText(digit);
                                return;
                            case 3:
                                FormBinding formBinding14 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding14);
                                formBinding14.pinDigit3.setText(digit);
                                return;
                            case 4:
                                FormBinding formBinding15 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding15);
                                formBinding15.pinDigit4.setText(digit);
                                return;
                            case 5:
                                FormBinding formBinding16 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding16);
                                formBinding16.pinDigit5.setText(digit);
                                return;
                            case 6:
                                FormBinding formBinding17 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding17);
                                formBinding17.pinDigit6.setText(digit);
                                // Submit only when every digit is filled and the OTP has not expired
                                PinDigit[] values = PinDigit.values();
                                int length = values.length;
                                int position = 0;
                                // The code returns on the first empty slot without submitting.
                                // Expiry is checked only after every slot holds text.
                                while (true) {
                                    if (position < length) {
                                        PinDigit keyCode = values[position];
                                        if (pinCodeFragment.getDigits(keyCode).length() == 0) {
                                            return;
                                        }
                                        position++;
                                    } else if (Logger.isExpired(pinCodeFragment.registerOtp.getExpiresAt())) {
                                        // Expiry is judged when the sixth digit is entered, not
                                        // when the OTP screen opened.
                                        pinCodeFragment.onOtpExpired();
                                        return;
                                    } else {
                                        // Without an activity the filled digits are left in place
                                        // and nothing is sent.
                                        MainActivity mainActivity = pinCodeFragment.activity;
                                        if (mainActivity != null) {
                                            PinDigit[] values2 = PinDigit.values();
                                            // Slot texts are gathered in PinDigit declaration
                                            // order, so that order decides the order of the digits
                                            // in the PIN.
                                            ArrayList arrayList = new ArrayList(values2.length);
                                            for (PinDigit keyCode2 : values2) {
                                                arrayList.add(pinCodeFragment.getDigits(keyCode2));
                                            }
                                            // The slot texts are folded left to right with
                                            // TextCodec.concat, seeded with the first slot.
                                            Iterator it = arrayList.iterator();
                                            if (it.hasNext()) {
                                                Object next = it.next();
                                                while (it.hasNext()) {
                                                    next = TextCodec.concat((String) next, (String) it.next());
                                                }
                                                String pinCode = (String) next;
                                                String check = pinCodeFragment.registerOtp.getCheck();
                                                Intrinsics.checkNotNullParameter(pinCode, "pinCode");
                                                Intrinsics.checkNotNullParameter(check, "checkCode");
                                                // The joined PIN is sent together with the check
                                                // code from the same RegisterOTP that was used for
                                                // the expiry test.
                                                mainActivity.getNavigator().navigate(new RegisterResultEvent(mainActivity, pinCode, check));
                                                return;
                                            }
                                            // This is reached only if PinDigit has no constants,
                                            // because the fold needs at least one element.
                                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                                        }
                                        return;
                                    }
                                }
                            default:
                                return;
                        }
                    }
                } else {
                    // index is the slot of the most recent digit. That slot is cleared, then the
                    // count drops by one. For example, with three digits entered, pinDigit3 is
                    // emptied and otpIndex becomes 2.
                    switch (index) {
                        case 1:
                            FormBinding formBinding18 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding18);
                            formBinding18.pinDigit1.setText("");
                            break;
                        case 2:
                            FormBinding formBinding19 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding19);
                            formBinding19.pinDigit2.setText("");
                            break;
                        case 3:
                            FormBinding formBinding20 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding20);
                            formBinding20.pinDigit3.setText("");
                            break;
                        case 4:
                            FormBinding formBinding21 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding21);
                            formBinding21.pinDigit4.setText("");
                            break;
                        case 5:
                            FormBinding formBinding22 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding22);
                            formBinding22.pinDigit5.setText("");
                            break;
                        case 6:
                            FormBinding formBinding23 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding23);
                            formBinding23.pinDigit6.setText("");
                            break;
                        default:
                            break;
                    }
                    pinCodeFragment.otpIndex--;
                    return;
                }
                return;
            }
        }
    }
}
