/*
 * Empty abstract type; passing an instance to RippleAnimator selects its style 4.
 */
package animation;

public abstract class AnimatorTag {
}
