/*
 * Lazy-list item content for the Moeen report that places the Footer composable as a single item
 * and takes no data of its own.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$MoeenReportScreenKt$12` : Lambda<Unit>(3), Function3<LazyItemScope,
    Composer, Int, Unit> {
  public override fun invoke(
    itemScope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // The item scope is never read, so only bits 0, 4 and 6 of changed decide this. A value of 16
    // with a skipping composer reuses the previous Footer output.
    if (changed and 0x51 == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(544056778, changed, -1,
            "ir.pelrotro.wave.compose.screen.business.ComposableSingletons${'$'}MoeenReportScreenKt.lambda-4.<anonymous> (MoeenReportScreen.kt:420)")
      }
      // Footer gets the same arguments on every call, so it can only change through state it reads
      // itself.
      Footer(null, composer, 0, 1)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
