package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Reuses the same FabButtons as the bed-bes screen.
 */
internal val buyAndSellReportLambda2: @Composable RowScope.() -> Unit = {
    FabButtons()
}
