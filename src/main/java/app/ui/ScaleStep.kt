/*
 * Sets the Dp animation straight to the threshold value; snapTo cancels any running animation
 * instead of animating.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Dp

suspend fun ScaleStep(valueHolder: Animatable<Dp, AnimationVector1D>, threshold: Float) {
    val state: Dp = Dp(threshold)
    valueHolder.snapTo(state)
}
