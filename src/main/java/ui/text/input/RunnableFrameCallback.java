/*
 * Adapts a Runnable to a Choreographer frame callback, running it each time the callback receives
 * a frame.
 */
package ui.text.input;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final int mode;
    public final Runnable runnable;

    public RunnableFrameCallback(Runnable runnable, int mode) {
        this.mode = mode;
        this.runnable = runnable;
    }

    @Override public final void doFrame(long frameTimeNanos) {
        int mode = this.mode;
        Runnable runnable = this.runnable;
        // Both branches run the runnable, so the mode does not change behaviour, and the frame
        // time is ignored.
        switch (mode){
            case 0:
                runnable.run();
                break;
            default:
                runnable.run();
                break;
        }
    }
}
