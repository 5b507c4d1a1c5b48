/*
 * Continuation state for the suspending load of an AsyncFontListLoader. Its fields keep the
 * loader's locals across suspension points, and resuming re-enters the loader's load method with
 * this object.
 */
package app.coroutine;

import androidx.compose.ui.text.font.AsyncFontListLoader;
import androidx.compose.ui.text.font.Font;
import java.util.List;

public final class TypefaceLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AsyncFontListLoader loader;
    public int label;
    public List results;
    public AsyncFontListLoader scope;
    public Font delegate;
    public int savedInt;
    public Object result;
    public int suspendFlags;

    public TypefaceLoadContinuation(AsyncFontListLoader typefaceLoader,
            kotlin.coroutines.Continuation continuation) {
        this.loader = typefaceLoader;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming, which lets load tell a resume
        // apart from a fresh call.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.loader.load(this);
    }
}
