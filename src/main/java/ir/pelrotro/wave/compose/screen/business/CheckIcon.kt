/*
 * Stores a composable lambda that draws the rounded Material check icon, ready to pass into icon
 * slots.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val CheckIcon: @Composable (() -> Unit) =
    @Composable {
        // No tint is given, so the icon takes the current content color.
        Icon(
            imageVector = Icons.Rounded.Check,
            contentDescription = "تایید"
        )
    }
