/*
 * Icon slot that draws the rounded Material Call vector at a fixed size, labelled "call" for
 * accessibility.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal val bedBesReportScreenLambda7: @Composable () -> Unit = {
    Icon(
        imageVector = androidx.compose.material.icons.Icons.Rounded.Call,
        contentDescription = "call",
        modifier = androidx.compose.ui.Modifier.size(24.dp),
        tint = MaterialTheme.colorScheme.secondary,
    )
}
