/*
 * Holds four empty composable lambdas, two taking no argument and two taking a Boolean; each is
 * created once, shared, and emits no UI.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$ReceiveBottomBarKt` {
    internal val lambda_1: @Composable () -> Unit = {}
    internal val lambda_2: @Composable ((Boolean) -> Unit) = { _ -> }
    internal val lambda_3: @Composable ((Boolean) -> Unit) = { _ -> }
    internal val lambda_4: @Composable () -> Unit = {}
}
