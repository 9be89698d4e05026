/*
 * Icon slot that shows the rounded Material Search vector with a fixed Persian label; the bed-bes
 * screen uses the filled variant instead.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val buyAndSellReportLambda3: @Composable () -> Unit = {
    Icon(
        imageVector = androidx.compose.material.icons.Icons.Rounded.Search,
        contentDescription = "جستجو"
    )
}
