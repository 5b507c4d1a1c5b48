/*
 * Forwards each ValueAnimator frame, together with two stored objects, to one of six static update
 * handlers chosen by the mode. The objects are kept as Object and cast only when an update
 * arrives, so a wrong pairing throws ClassCastException on the first frame rather than at
 * construction.
 */
package com.jalvolia.sdk;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class AnimatorUpdateDispatcher2 implements ValueAnimator.AnimatorUpdateListener {
    public final Object argument;
    public final Object target;
    public final int mode;

    /**
     * Fixed to mode 1, whose branch casts target to View and argument to ValueAnimator, so these
     * parameter types match that branch.
     */
    public AnimatorUpdateDispatcher2(View target, ValueAnimator argument) {
        this.mode = 1;
        this.target = target;
        this.argument = argument;
    }

    public AnimatorUpdateDispatcher2(Object argument, Object target, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        // mode selects which handler receives the animation update
        switch(this.mode) {
            case 0:
                AnimationListUpdater.updateDrawable((Drawable) this.argument, (View) this.target, va);
                return;
            case 1:
                AnimationListUpdater.updateView((View) this.target, (ValueAnimator) this.argument, va);
                return;
            case 2:
                // Unlike mode 1, here argument is the ImageView and target is the ValueAnimator,
                // so the order of the two objects depends on the branch.
                AnimationListUpdater.updateImageView((ImageView) this.argument, (ValueAnimator) this.target, va);
                return;
            case 3:
                AnimationListUpdater.updatePaint((Paint) this.argument, (View) this.target, va);
                return;
            case 4:
                AnimatedElement.onElementAnimationUpdate((AnimatedElement) this.argument, (AnimatedElement.Part) this.target, va);
                return;
            // Mode 5 and every unmatched value come here.
            default:
                SessionActivityAnimator.updateSessionActivity((SessionActivityAnimator) this.argument, (JalvoLiaSessionActivity) this.target, va);
                return;
        }
    }
}
