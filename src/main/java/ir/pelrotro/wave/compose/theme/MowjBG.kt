/*
 * Builds the app's gradient brushes and background colors from the Material color scheme or from
 * colors the caller passes in. Background and card colors can follow the darkMode value read from
 * Setting: -1 follows the system theme, 1 picks light, 2 picks dark, and any other value falls
 * back to light. combineColor blends colors channel by channel for mowjBg's default path.
 */
package ir.pelrotro.wave.compose.theme

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Setting

/**
 * Uses the default linear direction, top-left to bottom-right; reversed swaps the colors so
 * secondary comes first.
 */
@Composable
fun mowjGradiant(reversed: Boolean = false): Brush {
    val colors = if (reversed) {
        listOf(
            MaterialTheme.colorScheme.secondary,
            MaterialTheme.colorScheme.primary
        )
    } else {
        listOf(
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.secondary
        )
    }
    return Brush.linearGradient(colors)
}

/**
 * Same colors as mowjGradiant, running top to bottom instead.
 */
@Composable
fun mowjGradiant2(): Brush {
    return Brush.verticalGradient(
        listOf(
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.secondary
        )
    )
}

@Composable
fun hGradiant(
    startColor: Color = Color.Transparent,
    endColor: Color = Color.Transparent
): Brush {
    return Brush.horizontalGradient(listOf(startColor, endColor))
}

/**
 * Repeats startColor at both ends, so the gradient peaks at centerColor in the middle.
 */
@Composable
fun hGradiant2(
    startColor: Color = Color.Transparent,
    centerColor: Color = Color.Transparent
): Brush {
    return Brush.linearGradient(listOf(startColor, centerColor, startColor))
}

@Composable
fun vGradiant(
    startColor: Color = Color.Transparent,
    endColor: Color = Color.Transparent
): Brush {
    return Brush.verticalGradient(listOf(startColor, endColor))
}


/**
 * With fromSetting true, the stored darkMode picks a fixed light or dark background and
 * colorScheme is ignored.
 */
@Composable
fun MaterialTheme.mowjBg(fromSetting: Boolean = false): Color {
    if (fromSetting) {
        val context = LocalContext.current
        val setting = Setting(context)
        return when (setting.darkMode) {
            -1 -> {
                // system
                if (isSystemInDarkTheme()) {
                    dark_background
                } else {
                    light_background
                }
            }

            1 -> {
                // light
                light_background
            }

            2 -> {
                // dark
                dark_background
            }

            else -> {
                light_background
            }
        }
    }
    // Blending a color with itself at 0.93 and 0.04 scales each channel by 0.97, so a red of 1.0
    // becomes 0.97.
    return combineColor(
        colorScheme.background,
        colorScheme.background,
        0.93f,
        0.04f
    )
}

/**
 * Unlike mowjBg, this always reads Setting, with the same darkMode mapping.
 */
@Composable
fun MaterialTheme.cardBg(): Color {
    val context = LocalContext.current
    val setting = Setting(context)
    return when (setting.darkMode) {
        -1 -> {
            // system
            if (isSystemInDarkTheme()) {
                dark_card
            } else {
                light_card
            }
        }

        1 -> {
            // light
            light_card
        }

        2 -> {
            // dark
            dark_card
        }

        else -> {
            light_card
        }
    }
}


/**
 * Takes a weighted sum of red, green and blue; the ratios are not normalized, so their sum scales
 * brightness. Alpha comes from color1 via copy.
 */
@Composable
fun combineColor(
    color1: Color,
    color2: Color,
    ratio1: Float = 0.8f,
    ratio2: Float = 0.2f
): Color {
    val r = (color1.red * ratio1) + (color2.red * ratio2)
    val b = (color1.blue * ratio1) + (color2.blue * ratio2)
    val g = (color1.green * ratio1) + (color2.green * ratio2)
    return color1.copy(red = r, green = g, blue = b)
}

/**
 * Preview that stacks both scheme gradients in 250 dp squares with a divider between them.
 */
@Composable
@Preview
fun Prv() {


    Column {
        Box(
            modifier = Modifier
                .background(mowjGradiant())
                .size(250.dp), content = {})

        Divider()

        Box(
            modifier = Modifier
                .background(mowjGradiant2())
                .size(250.dp), content = {})
    }

}
