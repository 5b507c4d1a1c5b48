/*
 * Suspends until the tracker's progress animatable eases to 1 over a 225-unit tween.
 */
package app.flow

import app.binding.StandardEasing
import app.motion.tween

class LongDelayTask(private val tracker: ProgressTracker) {

    suspend fun run() {
        val duration = 225

        tracker.progressAnimatable.animateTo(1f, tween(duration, easing = StandardEasing))
    }
}
