/*
 * Icon slot that shows the filled Material Search vector with a fixed Persian label; lambda_3 in
 * ComposableSingletonsBedBesReportScreen builds the same icon inline.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val bedBesReportScreenLambda6: @Composable () -> Unit = {
    Icon(
        imageVector = androidx.compose.material.icons.Icons.Filled.Search,
        contentDescription = "جستجو"
    )
}
