/*
 * Content slot that passes the PaddingValues it receives to ContentBuyAndSell unchanged, so that
 * layout can apply them.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal val buyAndSellReportLambda1: @Composable (PaddingValues) -> Unit = {
        it ->
    ContentBuyAndSell(it)
}
