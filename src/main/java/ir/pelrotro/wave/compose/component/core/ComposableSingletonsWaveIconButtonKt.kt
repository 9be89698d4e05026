/*
 * Exposes one shared AnimatedContent lambda that takes a nullable ImageVector, read from its
 * holder object when this object first initializes.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.ui.graphics.vector.ImageVector

internal object ComposableSingletonsWaveIconButtonKt {
	@JvmField
	var lambda_1: @Composable AnimatedContentScope.(ImageVector?) -> Unit = ComposableSingletonsWaveIconButtonKt1.content
}
