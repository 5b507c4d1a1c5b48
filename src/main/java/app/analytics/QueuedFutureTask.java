/*
 * Unless it wraps BaseExecutor.EMPTY_RUNNABLE, this task runs by offering itself to its owner's
 * tryExecute and requeueing on refusal. state is 0 for the empty wrapper, 1 when idle and 2 during
 * the hand-off. cancel always reports true.
 */
package app.analytics;

import java.util.concurrent.FutureTask;

public class QueuedFutureTask extends FutureTask {
    public int state;

    public final BaseExecutor owner;

    public QueuedFutureTask(BaseExecutor executor, Runnable runnable) {
        super(runnable, null);
        this.owner = executor;
        this.state = runnable == BaseExecutor.EMPTY_RUNNABLE ? 0 : 1;
    }

    @Override
    public final synchronized boolean cancel(boolean flag) {
        super.cancel(flag);
        return true;
    }

    @Override
    public final synchronized void run() {
        if (this.state == 1) {
            this.state = 2;
            if (!this.owner.tryExecute(this)) {
                this.owner.requeue(this);
            }
            this.state = 1;
        } else {
            super.run();
        }
    }
}
