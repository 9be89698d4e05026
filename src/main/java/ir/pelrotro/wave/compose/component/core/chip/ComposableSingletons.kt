/*
 * Keeps one composable lambda in an object, so every caller reuses the same instance instead of
 * building a new one.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Tag
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletons {
    /**
     * Draws the rounded tag icon at the input-chip avatar size, with a fixed content description.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Tag,
            contentDescription = "برچسب",
            modifier = Modifier.size(InputChipDefaults.AvatarSize),
        )
    }
}
