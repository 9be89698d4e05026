/*
 * Holds composable content reused by the main screen bottom bar: three tab labels and one empty
 * centered box. Each label passes its text through toPersian and draws it in the theme's small
 * text style, made extra bold, centered, colored with the theme's backgroundWhite and spaced 0.1
 * sp. The labels take AnimatedVisibilityScope as receiver, so they can only be invoked inside an
 * AnimatedVisibility content block, while the fourth lambda needs no receiver. Being object
 * fields, each lambda is a single instance shared by every caller.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ir.pelrotro.wave.compose.theme.MainTheme

/**
 * Shared composable lambdas of the main screen bottom bar.
 */
internal object `ComposableSingletons$MainScreenBottomBarKt` {
    // Label of the financial tab
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "مالی".toPersian(),
            letterSpacing = 0.1.sp,
            style = MainTheme.typography.smallText.copy(
                fontWeight = FontWeight.ExtraBold,
                color = MainTheme.colors.backgroundWhite,
                textAlign = TextAlign.Center
            )
        )
    }

    // Label of the receipts and payments tab
    internal val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "دریافت و پرداخت".toPersian(),
            letterSpacing = 0.1.sp,
            style = MainTheme.typography.smallText.copy(
                fontWeight = FontWeight.ExtraBold,
                color = MainTheme.colors.backgroundWhite,
                textAlign = TextAlign.Center
            )
        )
    }

    // Label of the goods tab
    internal val lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "کالا".toPersian(),
            letterSpacing = 0.1.sp,
            style = MainTheme.typography.smallText.copy(
                fontWeight = FontWeight.ExtraBold,
                color = MainTheme.colors.backgroundWhite,
                textAlign = TextAlign.Center
            )
        )
    }

    /**
     * Draws nothing: the BoxWithConstraints has no children and a bare Modifier, so it only takes
     * up the size its parent's constraints give it, leaving the slot visually empty.
     */
    internal val lambda_4: @Composable () -> Unit = {
        BoxWithConstraints(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false,
            content = {}
        )
    }
}
