/*
 * Gathers three shared composable lambdas for the file picker dialog, each read from its own
 * holder object's content field.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable

internal object ComposableSingletonsWaveFilePickerDialogKt {
	/**
	 * Each field copies its holder's reference when this object initializes, so later reassigning
	 * a holder's content leaves these fields unchanged.
	 */
	@JvmField
	var lambda_1: @Composable () -> Unit = ComposableSingletonsWaveFilePickerDialogKt1.content

	@JvmField
	var lambda_2: @Composable () -> Unit = ComposableSingletonsWaveFilePickerDialogKt2.content

	@JvmField
	var lambda_3: @Composable () -> Unit = ComposableSingletonsWaveFilePickerDialogKt3.content
}
