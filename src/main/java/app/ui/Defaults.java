/*
 * Shared UI constants: a 256-millisecond fast-out-slow-in tween with no start delay, plus a bar
 * height and a maximum height.
 */
package app.ui;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;

public abstract class Defaults {
    public static final TweenSpec DEFAULT_RANGE;
    public static final float BAR_HEIGHT = 56;
    public static final float MAX_HEIGHT = 400;

    static {
        DEFAULT_RANGE = new TweenSpec(256, 0, EasingKt.getFastOutSlowInEasing());
    }
}
