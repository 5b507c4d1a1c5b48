/*
 * Suspends until the tracker's z animatable eases to 1 over a shorter 75-unit tween.
 */
package app.flow

import app.binding.StandardEasing
import app.motion.tween

class ShortDelayTask(private val tracker: ProgressTracker) {

    suspend fun run() {
        val duration = 75

        tracker.zAnimatable.animateTo(1f, tween(duration, easing = StandardEasing))

    }

}
