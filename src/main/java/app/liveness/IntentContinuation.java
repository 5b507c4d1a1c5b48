/*
 * Keeps the saved context, string and resume point of LivenessViewModel.submit across suspensions;
 * invokeSuspend records the result and re-enters submit with this object so the call can continue.
 */
package app.liveness;

import android.content.Context;

import suspendimpl.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Continuation state for LivenessViewModel.submit.
public final class IntentContinuation extends ContinuationImpl {
    public Context context;
    public LivenessViewModel instance;
    public String value;
    public Object result;
    /**
     * Resume point within submit; invokeSuspend sets its top bit on each resumption.
     */
    public int label;
    public final LivenessViewModel viewModel;

    public IntentContinuation(LivenessViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Both plain arguments are null here, so on resumption the real values must come from this
        // object.
        return viewModel.submit(null, null, this);
    }
}
