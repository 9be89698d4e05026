/*
 * Supplies one composable lambda that draws the rounded search icon, with a Unicode-escaped
 * content description read by accessibility services.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsWaveSearchBarKt1 {
	@JvmField
	var content: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = "\u062c\u0633\u062a\u062c\u0648",
        )
    }
}
