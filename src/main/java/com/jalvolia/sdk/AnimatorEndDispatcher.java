/*
 * Ties a Runnable to an integer mode. When an animation ends, it passes that Runnable and the
 * finished Animator to one of four static handlers chosen by the mode.
 */
package com.jalvolia.sdk;

import android.animation.Animator;

public final class AnimatorEndDispatcher implements AnimationEndListener {
    public final Runnable runnable;
    public final int mode;

    public AnimatorEndDispatcher(Runnable runnable, int mode) {
        this.mode = mode;
        this.runnable = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator it) {
        // mode selects which handler runs the runnable once the animation ends
        switch(this.mode) {
            case 0:
                ScreenController.runAfterAnimation(this.runnable, it);
                return;
            case 1:
                TransitionAnimator.runAfterAnimation(this.runnable, it);
                return;

            case 2:
                TransitionAnimator.runAfterAnimationEnd(this.runnable, it);
                return;
            // Any mode other than 0, 1 or 2 lands here, including negative values, so mode 3 and
            // mode 99 behave the same.
            default:
                AnimationCallbacks.runAfterAnimation(this.runnable, it);
                return;
        }
    }
}
