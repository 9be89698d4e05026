/*
 * Creates each composable lambda of the invoice profit report screen once, when this object first
 * loads, and shares it across every composition instead of building a new one each time. Every
 * field wraps one singleton lambda object with composableLambdaInstance under a fixed integer key.
 * It then casts the result to the call shape its user needs: three arguments when there is a
 * PaddingValues, RowScope or LazyItemScope receiver, and two for plain content.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

object `ComposableSingletons$InvoiceProfitReportScreenKt` {
  internal val lambda_1: Function3<PaddingValues, Composer, Int, Unit> =
      composableLambdaInstance(1615853559, false,
          `ComposableSingletons$InvoiceProfitReportScreenKt$1`) as Function3<PaddingValues, Composer, Int, Unit>

  internal val lambda_2: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(357520206, false,
          `ComposableSingletons$InvoiceProfitReportScreenKt$2`) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1958734048, false,
          `ComposableSingletons$InvoiceProfitReportScreenKt$3`) as Function2<Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> =
      composableLambdaInstance(753978249, false,
          `ComposableSingletons$InvoiceProfitReportScreenKt$4`) as Function2<Composer, Int, Unit>

  internal val lambda_5: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-465023175, false,
          `ComposableSingletons$InvoiceProfitReportScreenKt$5`) as Function2<Composer, Int, Unit>

  internal val lambda_6: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1400660138, false,
          `ComposableSingletons$InvoiceProfitReportScreenKt$6`) as Function2<Composer, Int, Unit>

  /**
   * This key equals the one the table-header lambda passes to traceEventStart, so change both
   * together.
   */
  internal val lambda_7: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1516495686, false,
          `ComposableSingletons$InvoiceProfitReportScreenKt$7`) as Function3<LazyItemScope, Composer, Int, Unit>
}
