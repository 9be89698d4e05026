package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Rounded print glyph with a Persian accessibility label; it only renders, with no click handling.
 */
internal val PrintIcon: @Composable (() -> Unit) =
    @Composable {
        Icon(
            imageVector = Icons.Rounded.Print,
            contentDescription = "پرینت"
        )
    }
