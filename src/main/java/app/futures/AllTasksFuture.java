/*
 * Combines the outcomes of a fixed number of tasks into one TaskFuture. Each success, failure or
 * cancel callback takes lock, bumps its own counter and calls checkCompletion. Once the three
 * counts add up to taskCount, the future is settled: with an exception if any task failed, else
 * cancelled if any was cancelled, else with null.
 */
package app.futures;

import java.util.concurrent.ExecutionException;

public final class AllTasksFuture implements TaskListener, FailureListener, Cancellable {
    public final TaskFuture future;
    public final Object lock = new Object();
    public final int taskCount;
    public boolean cancelled;
    public int cancelCount;
    public int failureCount;
    /**
     * Overwritten by each onFailure call, so it holds the exception from the most recent failure.
     */
    public Exception firstFailure;
    public int successCount;

    public AllTasksFuture(int taskCount, TaskFuture future) {
        this.taskCount = taskCount;
        this.future = future;
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            cancelCount++;

            checkCompletion();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        synchronized (lock) {
            failureCount++;
            firstFailure = exception;

            checkCompletion();
        }
    }

    @Override
    public void onSuccess(Object value) {
        synchronized (lock) {
            successCount++;

            checkCompletion();
        }
    }

    // Completes the future once every underlying task has reported back.
    public void checkCompletion() {
        // Callers must hold lock. This fires only on exact equality; for example, 2 successes and
        // 1 failure out of 3 tasks give "1 out of 3 underlying tasks failed".
        if ((successCount + failureCount + cancelCount) == taskCount) {
            if (firstFailure != null) {
                future.setException(new ExecutionException(
                        failureCount + " out of " + taskCount + " underlying tasks failed",
                        firstFailure));
            } else if (cancelled) {
                future.cancel();
            } else {
                future.set(null);
            }
        }
    }
}
