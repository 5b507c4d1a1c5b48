/*
 * Resume frame for QueueItem.consume: it keeps the incoming value and passes itself back to
 * consume to continue.
 */
package app.coroutine2;

import coroutines.Continuation;

import continuation.ContinuationImpl;

public final class ConsumerContinuation extends ContinuationImpl {
    public Object result;
    public QueueItem channel;
    public int label;
    public final QueueItem owner;

    public ConsumerContinuation(QueueItem owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit on the label marks a re-entered frame.
        this.label |= -2147483648;
        QueueItem queueItem = this.owner;
        return queueItem.consume(this);
    }
}
