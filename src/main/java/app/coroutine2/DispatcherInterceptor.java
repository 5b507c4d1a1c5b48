package app.coroutine2;

import app.invoke.Alias;

import app.liveness2.ApiAvailabilityHelper;

import interceptor.ContextInterceptor;

import app.coroutine2.ContextElement;
import coroutines.ContextKey;
import coroutines.CoroutineContext;

import intrinsics.Intrinsics;

import PackageHelper.DispatcherFactory;

public final class DispatcherInterceptor implements ContextInterceptor {
    @Override
    public final float getPriority() {
        // The priority is fixed and never depends on context.
        return 1.0f;
    }

    @Override
    public final Object fold(Object obj, Alias operation) {
        // Folds as a single element: the operation runs exactly once, with the accumulator and
        // this.
        return operation.invoke(obj, this);
    }

    @Override
    public final CoroutineContext interceptContinuation(CoroutineContext context) {
        // A null context throws here, before the helper sees it.
        Intrinsics.checkNotNullParameter(context, "context");
        return ApiAvailabilityHelper.intercept(this, context);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        // Key matching is left to DispatcherFactory; a null key throws first.
        Intrinsics.checkNotNullParameter(key, "key");
        return DispatcherFactory.lookup(this, key);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return DispatcherFactory.remove(this, key);
    }
}
