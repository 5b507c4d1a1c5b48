/*
 * Handles clicks on the PIN code screen in one of two ways, chosen by action: 0 resends the OTP,
 * and any other value treats the clicked view as a keypad key. A keypad click reads the digit from
 * the key's label and writes it into the next of six slots tracked by the fragment's otpIndex. On
 * the sixth digit, if the OTP has not expired, it joins the slots and submits them with the OTP's
 * check code to the main activity's view model. Any view that is not a digit key clears the last
 * filled slot. All state (otpIndex, lastResendTime, binding, registerOtp) lives on the
 * PinCodeFragment, so listeners built for the same fragment share it.
 */
package app.calvovex.navargs;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.ViewModelKt;
import app.auth.SubmitPinCode;
import app.liveness.OtpResendCoroutineKt;
import app.liveness.PinCodeViewModel;
import app.util.DateUtilsKt;
import app.views.FormBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import pincode.OtpDigit;
import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.model.RegisterOTP;
import th.co.landalio.dipchippoint.ui.fragment.PinCodeFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;
import analytics.Analytics;

public final class PinCodeClickListener implements View.OnClickListener {

    /**
     * Chooses the behaviour in onClick: 0 is the resend button, and any other value is the keypad.
     */
    public final int action;

    /**
     * Fragment that holds all the PIN entry state; the listener keeps none of its own.
     */
    public final PinCodeFragment fragment;

    public PinCodeClickListener(PinCodeFragment pinCodeFragment, int i) {
        this.action = i;
        this.fragment = pinCodeFragment;
    }

    /**
     * view is read only in the keypad branch, where its id picks the key; the resend branch
     * ignores it.
     */
    @Override
    public final void onClick(View view) {
        String digit;
        int action = this.action;
        PinCodeFragment pinCodeFragment = this.fragment;
        switch (action) {
            case 0: {
                int defaultDigitIndex = PinCodeFragment.DEFAULT_DIGIT_INDEX;
                Intrinsics.checkNotNullParameter(pinCodeFragment, "this$0");
                // One timestamp serves both the throttle check and the update below.
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore resend clicks that come less than a second after the previous one
                if (currentTimeMillis - pinCodeFragment.lastResendTime > 1000) {

                    PinCodeViewModel pinCodeViewModel = pinCodeFragment.getViewModel();
                    // The verification id comes from the navigation arguments and must not be
                    // null, or the check below throws.
                    String verificationId = pinCodeFragment.getArgs().verificationId;
                    RegisterOTP registerOTP = pinCodeFragment.registerOtp;
                    pinCodeViewModel.getClass();
                    Intrinsics.checkNotNullParameter(verificationId, "verificationId");
                    Intrinsics.checkNotNullParameter(registerOTP, "otp");
                    Analytics.log("OTP_RESEND");
                    // The resend runs in the view model's scope, so the click returns without
                    // waiting for it, and the work is cancelled with the view model rather than
                    // with the view.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(pinCodeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OtpResendCoroutineKt.resendOtpCoroutine(pinCodeViewModel, registerOTP, verificationId, continuation));
                }
                // The time is stored even when the click was ignored, so clicks that keep coming
                // less than a second apart keep being ignored. For example, with the last resend
                // at -2000 ms, a click at 0 resends (gap 2000), then clicks at 800 and 1600 do not
                // (gaps 800 each). A gap of exactly 1000 ms is also ignored.
                pinCodeFragment.lastResendTime = currentTimeMillis;
                return;
            }
            default: {
                int defaultDigitIndex = PinCodeFragment.DEFAULT_DIGIT_INDEX;
                Intrinsics.checkNotNullParameter(pinCodeFragment, "this$0");
                // The id only picks which label is read; the label's text becomes the digit, so
                // changing a key's label changes what it enters.
                int id = view.getId();
                if (id == R.id.tvNumberOne) {
                    FormBinding formBinding = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding);
                    digit = formBinding.text8.getText().toString();
                } else if (id == R.id.tvNumberTwo) {
                    FormBinding formBinding2 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding2);
                    digit = formBinding2.text12.getText().toString();
                } else if (id == R.id.tvNumberThree) {
                    FormBinding formBinding3 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding3);
                    digit = formBinding3.text11.getText().toString();
                } else if (id == R.id.tvNumberFour) {
                    FormBinding formBinding4 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding4);
                    digit = formBinding4.text6.getText().toString();
                } else if (id == R.id.tvNumberFive) {
                    FormBinding formBinding5 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding5);
                    digit = formBinding5.text5.getText().toString();
                } else if (id == R.id.tvNumberSix) {
                    FormBinding formBinding6 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding6);
                    digit = formBinding6.text10.getText().toString();
                } else if (id == R.id.tvNumberSeven) {
                    FormBinding formBinding7 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding7);
                    digit = formBinding7.text9.getText().toString();
                } else if (id == R.id.tvNumberEight) {
                    FormBinding formBinding8 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding8);
                    digit = formBinding8.text4.getText().toString();
                } else if (id == R.id.tvNumberNine) {
                    FormBinding formBinding9 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding9);
                    digit = formBinding9.text7.getText().toString();
                } else if (id == R.id.tvNumberZero) {
                    FormBinding formBinding10 = pinCodeFragment.binding;
                    Intrinsics.checkNotNull(formBinding10);
                    digit = formBinding10.text13.getText().toString();
                } else {
                    // Any other view acts as the delete key
                    digit = null;
                }
                // This listener keeps otpIndex between 0 and 6 as long as it starts in that range:
                // it rises only when below 6 and falls only from 1 to 6.
                int index = pinCodeFragment.otpIndex;
                if (digit != null) {
                    // With six digits already in, a further digit is dropped and nothing changes.
                    if (index < 6) {
                        // The count is raised before the write, so nextIndex is the 1-based slot
                        // that receives the digit. For example, the third digit gives nextIndex 3
                        // and fills text18.
                        int nextIndex = pinCodeFragment.otpIndex + 1;
                        pinCodeFragment.otpIndex = nextIndex;
                        FormBinding formBinding11 = pinCodeFragment.binding;
                        Intrinsics.checkNotNull(formBinding11);
                        formBinding11.text14.setVisibility(View.GONE);
                        // Slots fill in the order text2, text16, text18, text3, text1, text17; the
                        // delete branch below clears them with the same mapping.
                        switch (nextIndex) {
                            case 1:
                                FormBinding formBinding12 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding12);
                                formBinding12.text2.setText(digit);
                                return;
                            case 2:
                                FormBinding formBinding13 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding13);
                                formBinding13.text16.setText(digit);
                                return;
                            case 3:
                                FormBinding formBinding14 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding14);
                                formBinding14.text18.setText(digit);
                                return;
                            case 4:
                                FormBinding formBinding15 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding15);
                                formBinding15.text3.setText(digit);
                                return;
                            case 5:
                                FormBinding formBinding16 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding16);
                                formBinding16.text1.setText(digit);
                                return;
                            case 6:
                                FormBinding formBinding17 = pinCodeFragment.binding;
                                Intrinsics.checkNotNull(formBinding17);
                                formBinding17.text17.setText(digit);
                                // Submit only when every digit is filled and the OTP has not expired
                                OtpDigit[] values = OtpDigit.values();
                                int length = values.length;
                                int position = 0;
                                while (true) {
                                    if (position < length) {
                                        OtpDigit keyCode = values[position];
                                        // The check asks digitText for each OtpDigit, so it covers
                                        // whatever texts that method returns for those keys rather
                                        // than the six writes above.
                                        if (pinCodeFragment.digitText(keyCode).length() == 0) {
                                            return;
                                        }
                                        position++;
                                    } else if (DateUtilsKt.isExpired(pinCodeFragment.registerOtp.getExpiresAt())) {
                                        pinCodeFragment.showOtpExpiry();
                                        return;
                                    } else {
                                        // Without an attached main activity the full PIN is not
                                        // submitted, and the slots and otpIndex stay at six.
                                        MainActivity mainActivity = pinCodeFragment.mainActivity;
                                        if (mainActivity != null) {
                                            OtpDigit[] values2 = OtpDigit.values();
                                            // Slot texts are gathered in OtpDigit declaration
                                            // order, so that order decides the order of the digits
                                            // in the PIN.
                                            ArrayList arrayList = new ArrayList(values2.length);
                                            for (OtpDigit keyCode2 : values2) {
                                                arrayList.add(pinCodeFragment.digitText(keyCode2));
                                            }
                                            // The slot texts are folded left to right, seeded
                                            // with the first slot.
                                            Iterator it = arrayList.iterator();
                                            if (it.hasNext()) {
                                                Object next = it.next();
                                                while (it.hasNext()) {
                                                    // For example, slots holding 1, 2, 3, 4, 5 and 6
                                                    // fold to "123456".
                                                    next = (String) next + (String) it.next();
                                                }
                                                String pinCode = (String) next;
                                                // The PIN is paired with the check code of the
                                                // fragment's current registerOtp, and both must be
                                                // non-null or the checks below throw.
                                                String check = pinCodeFragment.registerOtp.getCheck();
                                                Intrinsics.checkNotNullParameter(pinCode, "pinCode");
                                                Intrinsics.checkNotNullParameter(check, "checkCode");
                                                // Submission goes through the activity's view model
                                                // as a SubmitPinCode intent; this listener does not
                                                // clear the slots or reset otpIndex afterwards.
                                                mainActivity.getViewModel().onIntent(new SubmitPinCode(mainActivity, pinCode, check));
                                                return;
                                            }
                                            // This is reached only if OtpDigit has no constants,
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
                    // count drops by one. For example, with three digits entered, the third cell is
                    // emptied and otpIndex becomes 2.
                    switch (index) {
                        case 1:
                            FormBinding formBinding18 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding18);
                            formBinding18.text2.setText("");
                            break;
                        case 2:
                            FormBinding formBinding19 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding19);
                            formBinding19.text16.setText("");
                            break;
                        case 3:
                            FormBinding formBinding20 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding20);
                            formBinding20.text18.setText("");
                            break;
                        case 4:
                            FormBinding formBinding21 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding21);
                            formBinding21.text3.setText("");
                            break;
                        case 5:
                            FormBinding formBinding22 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding22);
                            formBinding22.text1.setText("");
                            break;
                        case 6:
                            FormBinding formBinding23 = pinCodeFragment.binding;
                            Intrinsics.checkNotNull(formBinding23);
                            formBinding23.text17.setText("");
                            break;
                        default:
                            return;
                    }
                    // This line is reached only from cases 1 to 6. With no digits entered (index
                    // 0), the default case returns first, so otpIndex does not drop below 0 here.
                    pinCodeFragment.otpIndex--;
                    return;
                }
                // Reached when a digit arrives while all six slots are full.
                return;
            }
        }
    }
}
