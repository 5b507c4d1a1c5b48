/*
 * Resume frame that stores the incoming value, flags its label and re-enters Analytics.resumeWith
 * with a null first argument and itself.
 */
package app.coroutine2;

import completion.ContResult;

import continuation.ContinuationImpl;

import analytics.Analytics;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public ContResult completion;
    public int label;

    /**
     * No parent continuation is attached.
     */
    protected ResultContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        return Analytics.resumeWith(null, this);
    }
}
