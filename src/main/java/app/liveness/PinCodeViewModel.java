/*
 * Starts OTP session validation on the view model's coroutine scope and holds three shared flows
 * for effects, stage and pending results. Each flow has no replay and no extra buffer, so a value
 * emitted with no collector is lost, and an emit suspends until every active collector has taken
 * it.
 */
package app.liveness;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import app.security.Logger;

import app.auth2.VerificationRepository2;

import kotlinx.coroutines.flow.SharedFlowKt;

import th.co.landalio.dipchippoint.model.RegisterOTP;

public final class PinCodeViewModel extends ViewModel {
    public final String TAG = "PinCodeViewModel";
    public final VerificationRepository2 repository;
    public final MutableSharedFlow effects;
    public final MutableSharedFlow stage;
    public final MutableSharedFlow pendingResult;

    public PinCodeViewModel(VerificationRepository2 repo) {
        // Fails before any field is set if the repository is null.
        Intrinsics.checkNotNullParameter(repo, "repo");
        super();
        this.repository = repo;
        // Arguments are replay 0 and extra buffer 0, with senders suspended rather than values
        // dropped.
        this.effects = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.stage = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.pendingResult = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    /**
     * otp must not be null. This returns immediately, and validation runs as
     * OtpResendTimerJob in viewModelScope, so clearing the view model stops it.
     */
    public final void validateOTPSession(RegisterOTP otp) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        Logger.debug(this.TAG, "validateOTPSession");
        // Each call launches a separate job, and nothing here cancels an earlier one, so repeated
        // calls can run validations at the same time.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OtpResendTimerJob(otp, this).invoke(continuation));
    }
}
