/*
 * Continuation that stores the value it is resumed with, marks its label and re-enters
 * LivenessViewModel.runSuspend with itself as the only non-null argument.
 */
package app.liveness;

import app.continuation.Completion;
import app.coroutine.BaseContinuation;

public final class SuspendContinuation extends BaseContinuation {
    public Object result;
    public LivenessViewModel savedViewModel;
    public int label;
    public final LivenessViewModel owner;

    public SuspendContinuation(LivenessViewModel owner, Completion completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and keeps the lower bits, so label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspend(null, null, null, null, this);
    }
}
