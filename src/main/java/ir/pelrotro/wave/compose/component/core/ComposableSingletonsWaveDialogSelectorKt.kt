/*
 * Holds one composable text lambda whose receiver is RowScope, so it can only be invoked inside a
 * Row-scoped slot.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

/**
 * Composable singleton lambdas for [WaveDialogSelector].
 */
object ComposableSingletonsWaveDialogSelectorKt {
    internal val lambda1 : @Composable RowScope.() -> Unit = {
            Text("انتخاب همه")
    }
}
