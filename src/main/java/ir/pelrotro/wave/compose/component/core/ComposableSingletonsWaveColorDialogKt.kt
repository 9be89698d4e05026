/*
 * Keeps one composable lambda in a singleton object. It draws the rounded check icon with a fixed
 * content description and reads no state, so it renders the same on every call.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon

/**
 * Composable singleton lambdas for [WaveColorDialog].
 */
object ComposableSingletonsWaveColorDialogKt {
    internal val lambda1 : @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = "تایید"
            )
    }
}
