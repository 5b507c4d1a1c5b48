/*
 * A Runnable whose run method does nothing, usable as a no-op task.
 */
package app.analytics;

public final class EmptyRunnable implements Runnable {
    public EmptyRunnable() {
    }

    @Override
    public final void run() {
    }
}
