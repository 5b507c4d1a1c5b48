/*
 * Continuation for AsyncTypefaceCache.runCached that keeps the cache key, the cache and a flag
 * across suspension. On resume it stores the result, marks the resume bit, and calls runCached
 * again.
 */
package app.coroutine;

import androidx.compose.ui.text.font.AsyncTypefaceCache;

public final class TypefaceResolveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AsyncTypefaceCache.Key builder;
    public AsyncTypefaceCache weight;
    public boolean flag;
    public Object result;
    public int resultMask;
    public final AsyncTypefaceCache resolver;

    public TypefaceResolveContinuation(AsyncTypefaceCache fontResolver,
            kotlin.coroutines.Continuation continuation) {
        this.resolver = fontResolver;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultMask |= Integer.MIN_VALUE;
        // The arguments are null because this call resumes an earlier one rather than starting a
        // new lookup.
        return this.resolver.runCached(null, null, false, null, this);
    }
}
