/*
 * Stores a composable lambda whose output is identical to CheckIcon's: the same rounded check
 * vector and the same Persian content description.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val CheckIconAlt: @Composable (() -> Unit) =
    @Composable {
        Icon(
            imageVector = Icons.Rounded.Check,
            contentDescription = "تایید"
        )
    }
