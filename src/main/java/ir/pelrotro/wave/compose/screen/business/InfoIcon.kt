/*
 * Stores a composable lambda that draws the rounded info icon, with an English content description
 * where the nearby icons use Persian ones.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val InfoIcon: @Composable (() -> Unit) =
    @Composable {
        Icon(
            imageVector = Icons.Rounded.Info,
            contentDescription = "info"
        )
    }
