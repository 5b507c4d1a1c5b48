/*
 * Coroutine body that, when run, asks MainActivity's view model to handle a NavigationStep for
 * that activity.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.ui.main.MainActivity;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RegisterResultNavigation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity $activity;

    public RegisterResultNavigation(MainActivity $activity, Continuation continuation) {
        super(2, continuation);
        this.$activity = $activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call builds a fresh instance bound to the same activity and the given completion;
        // the value argument is ignored.
        return new RegisterResultNavigation(this.$activity, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        RegisterResultNavigation navigation = (RegisterResultNavigation) create(coroutineScope, (Continuation) continuation);
        // The body runs straight away with Unit as its result, so invoke finishes synchronously
        // and always returns Unit.
        navigation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the incoming result carries a failure, before any intent is sent.
        kotlin.ResultKt.throwOnFailure($result);
        this.$activity.getViewModel().onIntent(new NavigationStep(this.$activity));
        return Unit.INSTANCE;
    }
}
