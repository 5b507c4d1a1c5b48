package app.ui;

import markers.CoroutineStates;

import core.FontState;

import continuations.ContinuationHandle;

import suspend.ContinuationBase;

import app.invoke.Alias;

import checks.Checks;

public final class RenderCoroutine extends ContinuationBase
        implements Alias {
    public RenderCoroutine(ContinuationHandle continuation) {
        super(2, continuation);
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        return new RenderCoroutine(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RenderCoroutine) this.create(scope, (ContinuationHandle) continuation)).invokeSuspend(FontState.value);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineStates suspended = CoroutineStates.COROUTINE_SUSPENDED;
        Checks.checkResult(result);
        return FontState.value;
    }
}
