/*
 * Wraps a SessionTask and a mode into a Runnable that, when run, calls one of four static
 * SessionTask routines on that task.
 */
package com.jalvolia.sdk;

public final class SessionTaskDispatchRunnable implements Runnable {
    public final SessionTask target;
    public final int mode;

    public SessionTaskDispatchRunnable(SessionTask target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // mode selects which task of the target is run
        switch(this.mode) {
            case 0:
                SessionTask.runScheduled(this.target);
                return;
            case 1:
                SessionTask.runDeferred(this.target);
                return;
            case 2:
                SessionTask.runPosted(this.target);
                return;
            // Mode 3 and any value outside 0 to 2, such as -1, run runQueued.
            default:
                SessionTask.runQueued(this.target);
                return;
        }
    }
}
