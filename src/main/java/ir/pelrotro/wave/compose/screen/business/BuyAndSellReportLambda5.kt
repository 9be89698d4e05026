/*
 * Icon slot that draws the rounded Material Print vector, the same as bedBesReportScreenLambda5,
 * with a fixed Persian content description.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val buyAndSellReportLambda5: @Composable () -> Unit = {
    Icon(
        imageVector = androidx.compose.material.icons.Icons.Rounded.Print,
        contentDescription = "پرینت"
    )
}
