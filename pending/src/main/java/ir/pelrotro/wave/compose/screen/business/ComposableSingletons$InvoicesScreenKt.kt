/*
 * Holds the invoices screen's four composable lambdas, each built once at object initialization
 * from its singleton object and a fixed key.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

object `ComposableSingletons$InvoicesScreenKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(5929194, false,
          `ComposableSingletons$InvoicesScreenKt$1`) as Function2<Composer, Int, Unit>

  /**
   * lambda_2 and lambda_3 take a RowScope receiver, so they are cast to the three-argument shape,
   * unlike the two-argument lambdas around them.
   */
  internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1676534094, false,
          `ComposableSingletons$InvoicesScreenKt$2`) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_3: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1195344923, false,
          `ComposableSingletons$InvoicesScreenKt$3`) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1869282253, false,
          `ComposableSingletons$InvoicesScreenKt$4`) as Function2<Composer, Int, Unit>
}
