/*
 * Coroutine-context element whose motion duration scale is always 1, so animations reading it run
 * unscaled. Lookup, removal and combining delegate to the interface defaults after non-null checks
 * on their arguments.
 */
package app.coroutine2;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.MotionDurationScale;


import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;


public final class DispatcherInterceptor implements MotionDurationScale {
    @Override
    public final float getScaleFactor() {
        return 1.0f;
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        // Folding visits just this element, the behaviour of a single-element context.
        return operation.invoke(obj, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Throws on a null context before delegating.
        Intrinsics.checkNotNullParameter(context, "context");
        return MotionDurationScale.DefaultImpls.plus(this, context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return MotionDurationScale.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return MotionDurationScale.DefaultImpls.minusKey(this, key);
    }
}
