/*
 * Supplies one composable lambda that draws the rounded attach-file icon, labelled "file_picker"
 * for accessibility services.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachFile
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsWaveFilePickerDialogKt2 {
	/**
	 * Declared as a mutable JVM field, so any code in the module can replace it.
	 */
	@JvmField
	var content: @Composable () -> Unit = {
        Icon(Icons.Rounded.AttachFile, "file_picker")
    }
}
