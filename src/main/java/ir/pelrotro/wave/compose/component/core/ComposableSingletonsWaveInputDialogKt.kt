/*
 * Exposes one shared composable lambda, read from its holder object's content when this object
 * initializes.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable

internal object ComposableSingletonsWaveInputDialogKt {
	@JvmField
	var lambda_1: @Composable () -> Unit = ComposableSingletonsWaveInputDialogKt1.content
}
