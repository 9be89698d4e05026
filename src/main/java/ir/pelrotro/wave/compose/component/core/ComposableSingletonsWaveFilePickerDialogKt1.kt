/*
 * Keeps a single stateless composable lambda, named content, in a singleton object. It shows the
 * rounded check icon with a fixed content description.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon

/**
 * Composable singleton lambdas for [WaveFilePickerDialog].
 */
object ComposableSingletonsWaveFilePickerDialogKt1 {
    internal val content : @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = "تایید"
            )
    }
}
