/*
 * Builds three composable lambdas once, when the object is first used, so every caller gets the
 * same instances.
 */
package ir.pelrotro.wave.compose.component.receive.add

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the shared composable lambdas used by the receive row item.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ReceiveRowItemKt` {

    /**
     * Passing false creates the lambda untracked. The cast lets callers invoke it as a plain
     * (Composer, Int) function.
     */
    internal val lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(1194439752, false, `ComposableSingletons$ReceiveRowItemKt$1`.INSTANCE) as (Composer, Int) -> Unit

    /**
     * Built the same way as lambda_1, with its own key and body.
     */
    internal val lambda_2: (Composer, Int) -> Unit =
        composableLambdaInstance(156989151, false, `ComposableSingletons$ReceiveRowItemKt$2`.INSTANCE) as (Composer, Int) -> Unit

    /**
     * Built the same way as lambda_1, with its own key and body.
     */
    internal val lambda_3: (Composer, Int) -> Unit =
        composableLambdaInstance(-343415057, false, `ComposableSingletons$ReceiveRowItemKt$3`.INSTANCE) as (Composer, Int) -> Unit
}
