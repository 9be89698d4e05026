/*
 * Icon slot that draws the rounded Material Sms vector, labelled "sms" for accessibility.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal val bedBesReportScreenLambda8: @Composable () -> Unit = {
    Icon(
        imageVector = androidx.compose.material.icons.Icons.Rounded.Sms,
        contentDescription = "sms",
        modifier = androidx.compose.ui.Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.primary,
    )
}
