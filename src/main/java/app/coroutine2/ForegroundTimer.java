/*
 * Two-argument suspend lambda that sets its QueueItem's flag and then puts a null element on the
 * item's queue, finishing with the unit value without suspending. invoke builds a fresh copy tied
 * to the given completion and runs its body at once, returning unit whatever the body produced.
 */
package app.coroutine2;

import core.FontState;

import app.invoke.Alias;

import scope.BAConsent;

import coroutines.Continuation;

import suspension.CoroutineSingletons;

import continuation.LambdaImpl;

import intrinsics.Intrinsics;

public final class ForegroundTimer extends LambdaImpl implements Alias {
    public final QueueItem item;

    public ForegroundTimer(QueueItem item, Continuation completion) {
        super(2, completion);
        this.item = item;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ForegroundTimer(this.item, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to BAConsent before creating, so a wrong type fails here with
        // ClassCastException.
        ForegroundTimer foregroundTimer = (ForegroundTimer) create((BAConsent) obj, (Continuation) obj2);
        final FontState unit = FontState.FontState;
        foregroundTimer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        QueueItem queueItem = this.item;
        queueItem.flag = true;
        queueItem.queue.enqueue(null);
        return FontState.FontState;
    }
}
