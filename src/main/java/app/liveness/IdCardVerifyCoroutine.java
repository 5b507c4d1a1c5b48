/*
 * Keeps the saved locals and resume point of LivenessViewModel.registerDevice while that call is
 * suspended, and resumes it by storing the incoming value and calling registerDevice again with
 * this object as its continuation.
 */
package app.liveness;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import th.co.landalio.dipchippoint.model.RegisterDevice;

// Continuation state for LivenessViewModel.registerDevice.
public final class IdCardVerifyCoroutine extends ContinuationImpl {
    /**
     * Resume point inside registerDevice; invokeSuspend sets the sign bit to mark the call as a
     * resumption.
     */
    public int label;
    public RegisterDevice idCardModel;
    public LivenessViewModel instance;
    public Object result;
    public final LivenessViewModel verifier;

    public IdCardVerifyCoroutine(LivenessViewModel verifyIdCard, Continuation continuation) {
        this.verifier = verifyIdCard;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // The returned value may again be the coroutine suspension marker.
        return verifier.registerDevice(null, this);
    }
}
