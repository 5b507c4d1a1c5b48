package app.coroutine2;

import completion.ContResult;
import completion.Owner;

import continuation.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {

    public Object result;
    public ContResult completion;
    public boolean isDone;
    public int label;
    public Owner owner;

    protected StateContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        // Resume re-enters StateOperations.resume with null and false; saved state travels in this
        // object's fields.
        return StateOperations.resume(null, false, null, this);
    }
}
