package ir.pelrotro.wave.compose.component.receive.add

import androidx.compose.runtime.Composable

// The lambdas that `ComposableSingletons$ReceiveRowItemKt` wraps; no ReceiveRowItem draws them, so they draw nothing.
internal object `ComposableSingletons$ReceiveRowItemKt$1` { val INSTANCE: @Composable () -> Unit = {} }
internal object `ComposableSingletons$ReceiveRowItemKt$2` { val INSTANCE: @Composable () -> Unit = {} }
internal object `ComposableSingletons$ReceiveRowItemKt$3` { val INSTANCE: @Composable () -> Unit = {} }
