/*
 * Draws a labeled icon action, with a filled icon button stacked above its title in a padded,
 * centered column, and passes taps straight to the caller's onClick.
 */
package ir.pelrotro.wave.compose.component.customer.detailScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Because iconModifier defaults to modifier, a caller who passes only modifier gets it applied
 * twice, on the column and again on the icon, unless iconModifier is given too.
 */
@Composable
fun IconItem(
    icon: ImageVector,
    title: String,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = modifier,
    isSecondary: Boolean = false,
    onClick: () -> Unit,
) {
    // Only the container colour is overridden for the secondary style, and all other button
    // colours stay at the filled defaults.
    val colors = if (isSecondary) {
        IconButtonDefaults.filledIconButtonColors(containerColor = MaterialTheme.colorScheme.secondary)
    } else {
        IconButtonDefaults.filledIconButtonColors()
    }
    Column(
        modifier = modifier.padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FilledIconButton(
            onClick = onClick,
            modifier = Modifier.size(48.dp),
            colors = colors,
        ) {
            // The title serves as both the accessibility description and the visible caption
            // below.
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier = iconModifier.size(24.dp),
            )
        }
        Text(title)
    }
}
