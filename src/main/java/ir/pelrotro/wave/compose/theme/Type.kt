/*
 * Builds the app's typography. waveFontFamily loads a regular and a bold font from assets once per
 * AssetManager, and waveTypography copies every Material 3 text style onto that family. MainTheme
 * adds a small-text style and a white colour on top of MaterialTheme.
 */
package ir.pelrotro.wave.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** The app font from assets, the same files the View screens load. */
@Composable
fun waveFontFamily(): FontFamily {
    val assets = LocalContext.current.assets
    // Keyed on assets, so the FontFamily is not rebuilt on each recomposition.
    return remember(assets) {
        FontFamily(
            Font("fonts/IRANSansMobile(FaNum).ttf", assets),
            Font("fonts/IRANSansMobile(FaNum)_Bold.ttf", assets, FontWeight.Bold)
        )
    }
}

/** Material's type scale with every style in the given font. */
fun waveTypography(font: FontFamily): Typography = with(Typography()) {
    // Keeps each style's size and weight and swaps only the font family.
    fun TextStyle.f() = copy(fontFamily = font)
    // The arguments are positional in Typography's parameter order, display to label, so
    // reordering them puts styles in the wrong slots.
    Typography(
        displayLarge.f(), displayMedium.f(), displaySmall.f(), headlineLarge.f(), headlineMedium.f(),
        headlineSmall.f(), titleLarge.f(), titleMedium.f(), titleSmall.f(), bodyLarge.f(), bodyMedium.f(),
        bodySmall.f(), labelLarge.f(), labelMedium.f(), labelSmall.f()
    )
}

class MainTypography(val smallText: TextStyle)
class MainColors(val backgroundWhite: Color)

/** App-specific styles on top of MaterialTheme. */
object MainTheme {
    val typography: MainTypography
        /**
         * A composable getter rather than a stored value, because it reads MaterialTheme and so
         * must run inside composition.
         */
        @Composable get() = MainTypography(smallText = MaterialTheme.typography.labelSmall)
    val colors = MainColors(backgroundWhite = Color.White)
}
