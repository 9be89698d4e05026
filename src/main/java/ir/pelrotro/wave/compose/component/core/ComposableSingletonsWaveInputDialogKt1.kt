/*
 * Supplies one composable lambda that draws the rounded check icon, with a Unicode-escaped content
 * description read by accessibility services.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsWaveInputDialogKt1 {
	@JvmField
	var content: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Check,
            contentDescription = "\u062a\u0627\u06cc\u06cc\u062f"
        )
    }
}
