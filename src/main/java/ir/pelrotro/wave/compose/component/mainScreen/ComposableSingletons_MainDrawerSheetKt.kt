package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas of the main drawer sheet.
 */
internal object `ComposableSingletons$MainDrawerSheetKt` {
    // Label of the exit button
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        TextView(text = "خروج")
    }
}
