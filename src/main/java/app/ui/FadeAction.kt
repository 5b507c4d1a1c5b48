package app.ui

import app.binding.FadeHost
import app.binding.FadeScope

/** Fades the host to fully shown or hidden, then calls [onEnd] once the fade has finished. */
class FadeAction(private val context: FadeHost, private val visible: Boolean, val scope: FadeScope,  val onEnd: ()->Unit) {

    suspend fun run() {
        val alpha = if (visible) {1f} else {0f}
        context.fade(alpha, scope)
        // Skipped if fade throws, so onEnd runs only after a completed fade.
        onEnd()
    }
}
