package ir.pelrotro.wave.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import ir.pelrotro.wave.Other.Setting

/**
 * The app's MaterialTheme. Light or dark follows the stored darkMode the way mowjBg reads it:
 * -1 system, 1 light, 2 dark, other codes light.
 */
@Composable
fun WaveAndroidTheme(content: @Composable () -> Unit) {
    val dark = when (Setting(LocalContext.current).darkMode) {
        -1 -> isSystemInDarkTheme()
        2 -> true
        else -> false
    }
    val colors = if (dark) darkColorScheme(
        primary = iconBlue, secondary = iconPurple, background = dark_background, surface = dark_card
    ) else lightColorScheme(
        primary = iconBlue, secondary = iconPurple, background = light_background, surface = light_card
    )
    MaterialTheme(colorScheme = colors, typography = waveTypography(waveFontFamily()), content = content)
}
