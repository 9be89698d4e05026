/*
 * Composes SearchBedBesCard only when the Boolean passed in is true.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable

internal val bedBesReportScreenLambda1: @Composable (Boolean) -> Unit = {
        it ->
    if (it) {
        SearchBedBesCard()
    }
}
