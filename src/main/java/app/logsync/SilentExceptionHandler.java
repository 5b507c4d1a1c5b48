/*
 * Uncaught-exception handler that ignores every exception it receives.
 */
package app.logsync;

public final class SilentExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread nonUiThread,
                                        final Throwable e) {
    }

}
