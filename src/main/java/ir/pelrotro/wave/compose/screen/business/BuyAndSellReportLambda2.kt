package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * This screen's own FabButtons, named by its view model type: each report screen has one.
 */
internal val buyAndSellReportLambda2: @Composable RowScope.() -> Unit = {
    FabButtons(hiltViewModel<BuyAndSellReportVM>())
}
