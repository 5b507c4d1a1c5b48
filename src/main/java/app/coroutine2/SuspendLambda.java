/*
 * Three-argument suspend lambda whose label picks one of four bodies, each of which only checks
 * its input for failure and returns unit without suspending. invoke casts the arguments for that
 * label, then builds a new instance bound to the third argument as completion and runs it at once,
 * directly or through runWith. Labels 0 to 2 expect a BAConsent first, label 3 and above a
 * QueueItem.
 */
package app.coroutine2;

import app.invoke.TernaryOperation;

import core.FontState;

import scope.BAConsent;

import timing.TimingInfo;

import coroutines.Continuation;

import suspension.CoroutineSingletons;

import continuation.LambdaImpl;

import intrinsics.Intrinsics;

public final class SuspendLambda extends LambdaImpl implements TernaryOperation {
    /** Selects which of the lambda bodies this instance runs. */
    public final int label;

    /**
     * Arity 3 passed to the base matches invoke's three arguments.
     */
    public SuspendLambda(int label, Continuation completion) {
        super(3, completion);
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        final FontState unit = FontState.FontState;
        switch (this.label) {
            case 0: {
                BAConsent bAConsent = (BAConsent) obj;
                // Reading the value field makes a non-TimingInfo second argument fail with
                // ClassCastException; the number itself is discarded.
                long longValue = ((TimingInfo) obj2).value;
                return runWith((Continuation) obj3);
            }
            case 1: {
                BAConsent bAConsent2 = (BAConsent) obj;
                ((Number) obj2).floatValue();
                Continuation continuation2 = (Continuation) obj3;
                new SuspendLambda(1, continuation2).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                BAConsent bAConsent3 = (BAConsent) obj;
                long longValue2 = ((TimingInfo) obj2).value;
                return runWith((Continuation) obj3);
            }
            default: {
                QueueItem queueItem = (QueueItem) obj;
                long longValue3 = ((TimingInfo) obj2).value;
                Continuation continuation4 = (Continuation) obj3;
                // Always builds a label-3 instance, so for example label 7 runs the label-3 body.
                new SuspendLambda(3, continuation4).invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Runs label 0 for label 0 and label 2 for any other label; invoke reaches it only from labels
     * 0 and 2, so each keeps its own body.
     */
    public final FontState runWith(Continuation continuation) {
        final FontState unit = FontState.FontState;
        switch (this.label) {
            case 0: {
                new SuspendLambda(0, continuation).invokeSuspend(unit);
                return unit;
            }
            default: {
                new SuspendLambda(2, continuation).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final FontState unit = FontState.FontState;
        switch (this.label) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Intrinsics.throwOnFailure(obj);
                return unit;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Intrinsics.throwOnFailure(obj);
                return unit;
            }
            case 2: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Intrinsics.throwOnFailure(obj);
                return unit;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Intrinsics.throwOnFailure(obj);
                return unit;
            }
        }
    }
}
