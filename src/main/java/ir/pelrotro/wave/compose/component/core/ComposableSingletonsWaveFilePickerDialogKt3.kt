/*
 * Supplies one composable lambda that shows a fixed Unicode-escaped label in light W300 font
 * weight.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object ComposableSingletonsWaveFilePickerDialogKt3 {
	@JvmField
	var content: @Composable () -> Unit = {
        Text("\u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0627\u0645", fontWeight = FontWeight.W300)
    }
}
