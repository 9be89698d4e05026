/*
 * Supplies one composable lambda that shows a short Unicode-escaped text stretched across the full
 * available width.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth

internal object ComposableSingletonsWaveSearchBarKt2 {
	@JvmField
	var content: @Composable () -> Unit = {
        Text(
            "\u062c\u0633\u062a\u062c\u0648...",
            modifier = Modifier.fillMaxWidth(),
            maxLines = 1
        )
    }
}
