/*
 * Executor whose queue is a priority blocking queue with initial capacity 11, ordered by
 * TaskComparator(0), using millisecond timing.
 */
package app.analytics;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class PriorityTaskExecutor extends TimedQueueExecutor {
    public static PriorityTaskExecutor instance;

    public PriorityTaskExecutor() {
        super(TimeUnit.MILLISECONDS, new PriorityBlockingQueue(11, new TaskComparator(0)));
    }

}
