/*
 * Implements a two-argument suspend lambda whose body does no work: invokeSuspend only rethrows a
 * failed result and otherwise returns Unit, so it finishes without suspending.
 */
package app.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class RenderCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public RenderCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The first argument is ignored; each call builds a new instance bound only to the given
        // continuation.
        return new RenderCoroutine(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RenderCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
