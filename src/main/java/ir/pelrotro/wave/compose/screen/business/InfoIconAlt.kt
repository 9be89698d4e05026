/*
 * Stores a composable lambda whose output matches InfoIcon exactly: the same rounded info vector
 * and the same description.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val InfoIconAlt: @Composable (() -> Unit) =
    @Composable {
        Icon(
            imageVector = Icons.Rounded.Info,
            contentDescription = "info"
        )
    }
