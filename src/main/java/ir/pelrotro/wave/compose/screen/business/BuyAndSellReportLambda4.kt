/*
 * Icon slot that draws the ic_export_excel drawable, the same as bedBesReportScreenLambda4, with a
 * fixed Persian content description.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.R

internal val buyAndSellReportLambda4: @Composable () -> Unit = {
    Icon(
        painter = androidx.compose.ui.res.painterResource(R.drawable.ic_export_excel),
        contentDescription = "اکسل"
    )
}
