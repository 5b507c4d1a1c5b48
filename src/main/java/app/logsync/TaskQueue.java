/*
 * Gates submissions to a thread pool by queue backlog. submit first calls updatePressure, which
 * stops accepting once 5000 or more tasks wait and the ThrottleState limit is below 20, and
 * resumes once the backlog falls under half the size seen at the pause. While paused, submit
 * returns null instead of a Future.
 */
package app.logsync;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskQueue {
    public final ThreadPoolExecutor executor;
    public final Scheduler scheduler;
    public final ThrottleState state;
    public int pressureSize;
    public boolean accepting = true;

    public TaskQueue(ThreadPoolExecutor executor, Scheduler scheduler) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.state = new ThrottleState();
    }

    /**
     * Synchronized, so concurrent submits run updatePressure one at a time.
     */
    public synchronized Future submit(Callable operation) {
        updatePressure();
        if (accepting) {
            return this.executor.submit(operation);
        }
        return null;
    }

    public void updatePressure() {
        ThreadPoolExecutor executor = this.executor;
        int count = executor.getQueue().size();
        if (this.accepting && count >= 5000) {
            ThrottleState throttleThreadState = this.state;
            if (!throttleThreadState.scheduled) {
                throttleThreadState.scheduled = true;
                // Runs the check on the calling thread once per pressure episode; scheduled stays
                // true until the backlog clears.
                throttleThreadState.pressureCheck.run();
            }
            if (throttleThreadState.limit < 20.0f) {
                // E.g. paused at 6000 queued tasks, accepting returns only when fewer than 3000
                // remain.
                this.pressureSize = count;
                this.accepting = false;
                Scheduler storageExecutor = this.scheduler;
                if (storageExecutor != null) {
                    // The notice goes straight to the executor, bypassing the accepting gate that
                    // submit applies.
                    executor.submit(
                            storageExecutor.reporter.wrapTask(storageExecutor.reporter.newNotice(1, "bf_log_memory_pressure", "Bugfender received a memory warning. New incoming logs will be discarded until the logs pending to be processed are reduced.")));
                    return;
                }
                return;
            }
        }
        if (!this.accepting && count < this.pressureSize / 2) {
            this.accepting = true;
            ThrottleState throttleThreadState2 = this.state;
            if (throttleThreadState2.scheduled) {
                // Clears every callback and message on the handler, not only the pressure check.
                throttleThreadState2.handler.removeCallbacksAndMessages(null);
                throttleThreadState2.scheduled = false;
            }
            Scheduler storageExecutor2 = this.scheduler;
            if (storageExecutor2 == null) {
                return;
            }
            executor.submit(
                    storageExecutor2.reporter.wrapTask(storageExecutor2.reporter.newNotice(1, "bf_log_memory_pressure", "Bugfender received a memory warning. New incoming logs will be discarded until the logs pending to be processed are reduced.")));
        }
    }
}
