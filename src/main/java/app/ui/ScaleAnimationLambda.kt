/*
 * Animates a layout's scale from the app's current scale factor toward a target looked up by key
 * in the values map. A FadeSpec and a FadeTransition are built from the same start value and
 * initial vector, then run through Transitions.animate, which updates the layout through a
 * ScaleBinding.
 */
package app.ui

import app.binding.FadeLayout
import app.binding.FadeRegistry
import app.binding.FadeSpec
import app.binding.FadeTransition
import app.binding.ScaleBinding
import app.invoke.Transitions
import app.values.ScaleValue

class ScaleAnimationLambda(
    private val startScale: Float,
    private val appInfo: AppInfo,
    private val key: Any,
) {
    suspend operator fun invoke(layout: LayoutHolder, values: Map<Any, Any?>) {
        // A missing or null entry ends the call without animating.
        val target = values[key] as Float? ?: return
        val scale = ScaleValue().apply {
            // A NaN factor makes the animation start from 0f.
            value = if (appInfo.scaleFactor().isNaN()) 0f else appInfo.scaleFactor()
        }
        val converter = FadeRegistry.lookup
        val start = scale.value
        // Without a vector for startScale, a new one is built from the start value's vector
        val initialVelocity = converter.wire(startScale) as FadeLayout?
            ?: Transitions.wrap(converter.wire(start) as FadeLayout)
        val spec = FadeSpec(
            appInfo.fadeScope,
            converter,
            start,
            target,
            initialVelocity
        )
        val transition = FadeTransition(converter, start, initialVelocity)
        Transitions.animate(
            transition,
            spec,
            Long.MIN_VALUE,
            ScaleBinding(ScaleChange(layout, scale), converter)
        )
    }
}
