/*
 * Wraps a ScreenController and a mode into a Runnable, so one of six static controller routines
 * can run later. The mode is fixed when the Runnable is built and is read only when run executes.
 */
package com.jalvolia.sdk;

public final class ScreenControllerDispatchRunnable implements Runnable {
    public final ScreenController target;
    public final int mode;

    public ScreenControllerDispatchRunnable(ScreenController target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // mode selects which task of the controller is run
        switch(this.mode) {
            case 0:
                ScreenController.runScheduled(this.target);
                return;
            case 1:
                ScreenController.runDeferred(this.target);
                return;
            case 2:
                ScreenController.runPosted(this.target);
                return;
            case 3:
                ScreenController.runQueued(this.target);
                return;
            case 4:
                ScreenController.runPending(this.target);
                return;

            // Mode 5 and any other value outside 0 to 4 run runDelayed, so an out-of-range mode
            // never throws here.
            default:
                ScreenController.runDelayed(this.target);
                return;
        }
    }
}
