/*
 * Adapts a MutableFloatState into a function over an Animatable, so each call hands that state and
 * the animatable's value to rotateInfiniteLambda9.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

// Copies each animated value into the current rotation state
internal class RotateInfiniteLambda(
    private val currentRotationDelegate : MutableFloatState
) : (Animatable<Float, AnimationVector1D>) -> Unit {
    override fun invoke( animatable : Animatable<Float, AnimationVector1D> ) {
        // Reads value at call time, so only the latest animated value is forwarded.
        rotateInfiniteLambda9( currentRotationDelegate, animatable.value )
    }
}
