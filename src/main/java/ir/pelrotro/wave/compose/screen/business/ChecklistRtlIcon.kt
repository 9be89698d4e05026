/*
 * Stores a composable lambda that shows the rounded right-to-left checklist icon for use in icon
 * slots.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChecklistRtl
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val ChecklistRtlIcon: @Composable (() -> Unit) =
    @Composable {
        // Accessibility services read the Persian content description for this icon.
        Icon(
            imageVector = Icons.Rounded.ChecklistRtl,
            contentDescription = "حالت بررسی"
        )
    }
