/*
 * Chooses one of five keyframe animation shapes by which constructor runs, then builds a
 * ValueAnimator for it. Each constructor records a style code and sets starting values through
 * inherited setters. createAnimator later switches on that code to pick the fractions, values,
 * easing and duration for a KeyframeAnimator bound to this object. Styles 0 and 2 give identical
 * timing, and style 4 reaches the default branch.
 */
package animation;

import app.text.Format;

import keyframe.KeyframeAnimator;

import android.animation.ValueAnimator;

import graphics.ReportQueue;
import graphics.Easing;
import graphics.Easings;

/**
 * The constructor used picks the style; createAnimator builds the matching keyframe animation.
 */
public final class RippleAnimator extends ReportQueue {

    /**
     * Style code fixed at construction: 0 for no argument, 1 for int, 2 for Object, 3 for Format,
     * 4 for AnimatorTag.
     */
    public final int style;

    public RippleAnimator() {
        super(0);
        style = 0;
        setStartValue(0F);
    }

    public RippleAnimator(Format welcome) {
        super(0);
        style = 3;
        setAlpha(0);
    }

    public RippleAnimator(AnimatorTag tag) {
        super(0);
        style = 4;
        setStartValue(0F);
    }

    /**
     * Java picks the most specific overload, so a Format or AnimatorTag argument never lands here,
     * but a boxed Integer does, because widening to Object is tried before unboxing to int.
     */
    public RippleAnimator(Object tag) {
        super(0);
        style = 2;
        setAlpha(153);
        setStartValue(0F);
    }

    public RippleAnimator(int tag) {
        super(0);
        style = 1;
        setStartValue(0F);
    }

    @Override
    public final ValueAnimator createAnimator() {
        final float[] fractions;
        final Float[] values;
        final Integer[] intValues;
        final Easing easing = Easings.standard;
        final KeyframeAnimator animator;
        switch (style) {
            case 3:
                // Holds 0 until 39% of the run (468 ms of 1200), jumps to 0xFF by 40% (480 ms),
                // then falls back to 0 at the end, using the emphasized easing instead of the
                // standard one.
                fractions = new float[]{0f, 0.39f, 0.40f, 1f};
                animator = new KeyframeAnimator(
                    this
                );
                intValues = new Integer[]{
                    0, 0, 0xFF, 0
                };
                animator.setIntKeyframes(fractions, Easings.emphasized, intValues);
                animator.duration = 1200L;
                animator.setFractions(fractions);
                break;
            case 0:
                // Rises from 0 to 1 at the midpoint and back again, so over 2000 ms the peak lands
                // at 1000 ms.
                fractions = new float[]{0f, 0.5f, 1f};
                animator = new KeyframeAnimator(
                    this
                );
                values = new Float[]{
                    0f, 1f, 0f
                };
                animator.setKeyframes(fractions, easing, values);
                animator.duration = 2000L;
                animator.setFractions(fractions);
                break;
            case 1:
                fractions = new float[]{0f, 0.5f, 1f};
                animator = new KeyframeAnimator(
                    this
                );
                values = new Float[]{
                    0f, 1f, 0f
                };
                animator.setKeyframes(fractions, easing, values);
                // Same shape as style 0 but faster, peaking at 600 ms.
                animator.duration = 1200L;
                animator.setFractions(fractions);
                break;
            case 2:
                fractions = new float[]{0f, 0.5f, 1f};
                animator = new KeyframeAnimator(
                    this
                );
                values = new Float[]{
                    0f, 1f, 0f
                };
                animator.setKeyframes(fractions, easing, values);
                // Identical keyframes and duration to style 0.
                animator.duration = 2000L;
                animator.setFractions(fractions);
                break;
            default:
                // Reached by style 4: peaks at 560 ms (0.4 of 1400), is back to 0 by 1120 ms, then
                // holds 0 for the last 280 ms.
                fractions = new float[]{0f, 0.4f, 0.8f, 1f};
                animator = new KeyframeAnimator(
                    this
                );
                values = new Float[]{
                    0f, 1f, 0f, 0f
                };
                animator.setKeyframes(fractions, easing, values);
                animator.duration = 1400L;
                animator.setFractions(fractions);
                break;
        }
        return animator.build();
    }


}
