/*
 * Coroutine exception handler, registered under the CoroutineExceptionHandler key, that discards
 * every exception passed to it so nothing is logged or rethrown.
 */
package app.coroutine;

public final class FontExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement
        implements kotlinx.coroutines.CoroutineExceptionHandler {
    public FontExceptionHandler() {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context,
            Throwable e) {
        // Exceptions are deliberately ignored.
    }
}
