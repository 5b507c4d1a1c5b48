package app.liveness;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableSharedFlow;

import launching.CoroutineLauncher;

import app.security.Logger;

import app.auth2.VerificationRepository2;

import scopes.ViewModelScopes;

import sharedflows.SharedFlowFactory;

import th.co.landalio.dipchippoint.model.RegisterOTP;

public final class PinCodeViewModel extends ViewModel {
    public final String TAG = "PinCodeViewModel";
    public final VerificationRepository2 repository;
    public final MutableSharedFlow effects;
    public final MutableSharedFlow stage;
    public final MutableSharedFlow pendingResult;

    /**
     * repo must not be null. All three flows use the same arguments, and none holds an initial
     * value.
     */
    public PinCodeViewModel(VerificationRepository2 repo) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        super();
        this.repository = repo;
        this.effects = SharedFlowFactory.mutableSharedFlow(0, 0, null, 6);
        this.stage = SharedFlowFactory.mutableSharedFlow(0, 0, null, 6);
        this.pendingResult = SharedFlowFactory.mutableSharedFlow(0, 0, null, 6);
    }

    /**
     * otp must not be null. This returns immediately, and validation runs as
     * ValidateOtpSessionTask in viewModelScope, so clearing the view model stops it.
     */
    public final void validateOTPSession(RegisterOTP otp) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        Logger.debug(this.TAG, "validateOTPSession");
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, 0, new ValidateOtpSessionTask(otp, this, null), 3);
    }
}
