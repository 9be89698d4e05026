/*
 * Wraps the Material 3 Switch as a stateless toggle: the caller holds checked and must pass the
 * new value back after onCheckedChange fires, or the switch stays where it is. Checked colors come
 * from the theme's secondary and surface-variant roles.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WaveSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        thumbContent = if (checked) {
            // Shown only while checked; the icon is decorative, so it has no content description,
            // and it takes the switch's own icon size.
            @Composable {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    Modifier.size(SwitchDefaults.IconSize),
                )
            }
        } else {
            null
        },
        colors = SwitchDefaults.colors(
            checkedThumbColor = MaterialTheme.colorScheme.secondary,
            checkedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
            checkedIconColor = MaterialTheme.colorScheme.onSecondary,
        )
    )
}
