package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/** Fades the host to fully shown or hidden, then calls [onEnd] once the fade has finished. */
class FadeAction(private val context: Animatable<Float, AnimationVector1D>, private val visible: Boolean, val scope: AnimationSpec<Float>,  val onEnd: ()->Unit) {

    suspend fun run() {
        val alpha = if (visible) {1f} else {0f}
        context.animateTo(alpha, scope)
        // Skipped if fade throws, so onEnd runs only after a completed fade.
        onEnd()
    }
}
