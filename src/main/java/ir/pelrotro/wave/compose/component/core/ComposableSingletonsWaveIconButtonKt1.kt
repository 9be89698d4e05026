/*
 * Draws whichever icon the AnimatedContent scope passes in, with fixed vertical padding and a
 * Unicode-escaped content description.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsWaveIconButtonKt1 {
	@JvmField
	var content: @Composable AnimatedContentScope.(ImageVector?) -> Unit = { icon ->
        icon?.let {
            // Padding of 6 dp above and 6 dp below adds 12 dp to the icon's height.
            Icon(
                imageVector = it,
                contentDescription = "\u0628\u06cc\u0634\u062a\u0631",
                modifier = Modifier.padding(top = 6.dp, bottom = 6.dp),
            )
        }
    }
}
