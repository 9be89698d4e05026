package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * AnimatedContent with the app's transitions: a cross-fade, or with isVertical / isHorizontal a
 * slide whose side depends on whether the state grew (numbers, booleans) and flips with reverse.
 */
@Composable
fun <T> WaveAnimatedContent(
    targetState: T,
    modifier: Modifier = Modifier,
    usePadding: Boolean = false,
    reverse: Boolean = false,
    isVertical: Boolean = false,
    isHorizontal: Boolean = false,
    content: @Composable AnimatedContentScope.(T) -> Unit
) {
    AnimatedContent(
        targetState = targetState,
        modifier = if (usePadding) modifier.padding(4.dp) else modifier,
        transitionSpec = {
            val grew = when (val t = targetState) {
                is Number -> t.toDouble() > (initialState as Number).toDouble()
                is Boolean -> t
                else -> true
            }
            // Four lambda sets: grew / shrank, each as is or reversed. The old content leaves on
            // the side opposite to where the new one enters (set 1 pairs with 2, 3 with 4).
            val i = (if (reverse) 2 else 0) + (if (grew) 0 else 1)
            val o = i xor 1
            val initial = listOf(WaveAnimatedContentInitial1, WaveAnimatedContentInitial2, WaveAnimatedContentInitial3, WaveAnimatedContentInitial4)
            val target = listOf(WaveAnimatedContentTarget1, WaveAnimatedContentTarget2, WaveAnimatedContentTarget3, WaveAnimatedContentTarget4)
            val horizontal = listOf(WaveAnimatedContentHorizontal1, WaveAnimatedContentHorizontal2, WaveAnimatedContentHorizontal3, WaveAnimatedContentHorizontal4)
            val exit = listOf(WaveAnimatedContentExit1, WaveAnimatedContentExit2, WaveAnimatedContentExit3, WaveAnimatedContentExit4)
            when {
                isVertical -> slideInVertically(initialOffsetY = initial[i]) + fadeIn() togetherWith
                        slideOutVertically(targetOffsetY = target[o]) + fadeOut()
                isHorizontal -> slideInHorizontally(initialOffsetX = horizontal[i]) + fadeIn() togetherWith
                        slideOutHorizontally(targetOffsetX = exit[o]) + fadeOut()
                else -> fadeIn() togetherWith fadeOut()
            }
        },
        label = "WaveAnimatedContent",
        content = content
    )
}

/**
 * Shows content while show is true, fading and expanding in and out. Called with show named:
 * modifier comes first so that a positional Boolean picks the AnimatedContent form above.
 */
@Composable
fun WaveAnimatedContent(
    modifier: Modifier = Modifier,
    show: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    AnimatedVisibility(visible = show, modifier = modifier, content = content)
}

/** AnimatedContent for a Boolean that scales the old content out and the new one in. */
@Composable
fun WaveAnimatedContentScale(
    targetState: Boolean,
    modifier: Modifier = Modifier,
    usePadding: Boolean = false,
    content: @Composable AnimatedContentScope.(Boolean) -> Unit
) {
    AnimatedContent(
        targetState = targetState,
        modifier = if (usePadding) modifier.padding(4.dp) else modifier,
        transitionSpec = WaveScaleAnimatedContent,
        label = "WaveAnimatedContentScale",
        content = content
    )
}

/** Rotation in degrees that animates to [degrees] while state is true and back to 0 otherwise. */
@Composable
fun rotateAnimation(state: Boolean, degrees: Float): Float =
    animateFloatAsState(if (state) degrees else 0f, label = "rotateAnimation").value

/** A rotation that turns a full circle every two seconds for as long as it is composed. */
@Composable
fun rotateInfinite(): MutableFloatState {
    val currentRotation = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(Unit) {
        Animatable(currentRotation.floatValue).animateTo(
            targetValue = currentRotation.floatValue + 360f,
            animationSpec = infiniteRepeatable(tween(2000, easing = LinearEasing), RepeatMode.Restart),
            block = RotateInfiniteLambda(currentRotation)
        )
    }
    return currentRotation
}

internal fun rotateInfiniteLambda9(currentRotationDelegate: MutableFloatState, value: Float) {
    currentRotationDelegate.floatValue = value
}

/** A small back-and-forth rotation in degrees, to draw the eye to an icon. */
@Composable
fun wiggleAnimation(): Float = rememberInfiniteTransition(label = "wiggle").animateFloat(
    initialValue = -12f,
    targetValue = 12f,
    animationSpec = infiniteRepeatable(tween(180, easing = LinearEasing), RepeatMode.Reverse),
    label = "wiggle"
).value
