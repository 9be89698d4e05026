/*
 * Exposes two shared composable lambdas for the search bar, read from the icon and text holder
 * objects when this object initializes.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable

internal object ComposableSingletonsWaveSearchBarKt {
	@JvmField
	var lambda_1: @Composable () -> Unit = ComposableSingletonsWaveSearchBarKt1.content

	@JvmField
	var lambda_2: @Composable () -> Unit = ComposableSingletonsWaveSearchBarKt2.content
}
