/*
 * Binds a TouchHandler and a TouchState, so a later run passes that pair to one of three static
 * TouchHandler methods chosen by the mode.
 */
package com.jalvolia.sdk;

public final class TouchHandlerDispatchRunnable implements Runnable {
    public final TouchHandler first;
    public final TouchState second;
    public final int mode;

    public TouchHandlerDispatchRunnable(TouchHandler first, TouchState second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // mode selects which handler method is run
        switch(this.mode) {
            case 0:
                TouchHandler.applyTouchState(this.first, this.second);
                return;
            case 1:
                TouchHandler.handleTouchState(this.first, this.second);
                return;
            // Mode 2 and every other unmatched value, negative ones included, call
            // finishTouchState.
            default:
                TouchHandler.finishTouchState(this.first, this.second);
                return;
        }
    }
}
