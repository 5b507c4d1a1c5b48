/*
 * Packages a call on an IdScanStepHandler as a Runnable. The boolean flag captured at construction
 * goes to one of three static handler methods chosen by the mode.
 */
package com.jalvolia.sdk;

public final class IdScanStepDispatchRunnable implements Runnable {
    public final IdScanStepHandler target;
    public final boolean flag;
    public final int mode;

    public IdScanStepDispatchRunnable(IdScanStepHandler target, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // mode selects which handler method receives the flag
        switch(this.mode) {
            // Modes 0 and 1 reach the same method, and so do modes 2 and 3; those branches differ
            // only in the mode value.
            case 0:
                IdScanStepHandler.applyState(this.target, this.flag);
                return;
            case 1:
                IdScanStepHandler.applyState(this.target, this.flag);
                return;
            case 2:
                IdScanStepHandler.refreshState(this.target, this.flag);
                return;
            case 3:
                IdScanStepHandler.refreshState(this.target, this.flag);
                return;
            // Mode 4 and any unmatched value call finishState.
            default:
                IdScanStepHandler.finishState(this.target, this.flag);
                return;
        }
    }
}
