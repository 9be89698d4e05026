/*
 * Stores a composable lambda that renders a short, fixed Persian label in a light weight, for any
 * no-argument composable slot.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val NoteText: @Composable (() -> Unit) =
    @Composable {
        // W300 is a light weight; all other styling comes from the surrounding text style.
        Text(
            text = "نکته",
            fontWeight = FontWeight.W300
        )
    }
