/*
 * Queues futures and hands them on through acceptTask, which in this class forwards them to the
 * parent executor. Without tracking, only one handed-on future is current at a time, and
 * afterExecute starts the next. With tracking, every pending future is handed on at once. execute
 * queues a future, waits for it to finish, and then runs the task itself through runTask.
 */
package app.analytics;

import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public abstract class SerialExecutor extends BaseExecutor {

    /**
     * Pending futures in FIFO order, guarded by this object's monitor.
     */
    public final LinkedList queue = new LinkedList<>();
    public QueuedFutureTask current;

    public SerialExecutor(ExecutorConfig config, boolean observersEnabled) {
        super(config, observersEnabled);
    }

    // Hands queued tasks on; a task that is not accepted goes back to the head of the queue.
    private synchronized void drainQueue() {
        // With tracking, pending futures go out in order until one is refused; finished ones are
        // dropped.
        if (trackingEnabled) {
            while (queue.size() > 0) {
                QueuedFutureTask task = (QueuedFutureTask) queue.remove();
                if (!task.isDone()) {
                    current = task;
                    if (!acceptTask(task)) {
                        current = null;
                        queue.addFirst(task);
                        return;
                    }
                }
            }
        } else if (current == null && queue.size() > 0) {
            final QueuedFutureTask task = (QueuedFutureTask) queue.remove();
            if (!task.isDone()) {
                current = task;
                if (!acceptTask(task)) {
                    current = null;
                    queue.addFirst(task);
                }
            }
        }
    }

    @Override
    public boolean shouldExecute(Runnable task) {
        return false;
    }

    /**
     * Always accepts here; an override that returns false keeps the task at the head of the queue
     * for the next drain.
     */
    public boolean acceptTask(QueuedFutureTask task) {
        BaseExecutor parent = this.parent;
        if (parent != null) {
            parent.submit(task);
        }
        return true;
    }

    @Override
    public void execute(final ScheduledTask task) {
        final QueuedFutureTask future = new QueuedFutureTask(this, NEW);
        synchronized (this) {
            queue.add(future);
            drainQueue();
        }
        if (observersEnabled) {
            BaseExecutor ancestor = parent;
            while (ancestor != null) {
                ancestor.onStart(future);
                ancestor = ancestor.parent;
            }
        }
        // Blocks until the queued future completes. Cancellation is rethrown; an interrupt cancels
        // the queued future and ends the wait; any other failure from get() is ignored and the wait repeats.
        while (!future.isDone()) {
            try {
                future.get();
            } catch (CancellationException e) {
                throw e;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                future.cancel(false);
                afterExecute(future);
                throw new CancellationException();
            } catch (Exception e) {
            }
        }
        // shouldExecute is false in this class, so the task runs here once its turn in the queue
        // has come.
        if (!shouldExecute(task)) {
            runTask(task);
        }
        afterExecute(future);
    }

    @Override
    public final void afterExecute(Runnable task) {
        synchronized (this) {
            // The identity check stops a finished task from clearing a newer current one.
            if (current == task) {
                current = null;
            }
        }
        drainQueue();
    }

    @Override
    public Future submit(Runnable task) {
        QueuedFutureTask future;
        // Other runnables are wrapped so they can sit in the queue.
        if (task instanceof QueuedFutureTask) {
            future = (QueuedFutureTask) task;
        } else {
            future = new WrappedTask(this, this, task);
        }
        synchronized (this) {
            queue.add(future);
            drainQueue();
        }
        return future;
    }
}
