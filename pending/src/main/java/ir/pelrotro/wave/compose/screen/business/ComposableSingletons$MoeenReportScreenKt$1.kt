/*
 * Content for the Moeen report screen that adds a PrinterDialog only while its boolean argument is
 * true.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$MoeenReportScreenKt$1` : Lambda<Unit>(3), Function3<Boolean,
    Composer, Int, Unit> {
  public override fun invoke(
    visible: Boolean,
    composer: Composer,
    changed: Int,
  ) {
    var dirty = changed
    // If the caller left bits 1–3 empty, the composer is asked whether visible differs from the
    // last run, and the answer is stored as 0b0100 (changed) or 0b0010 (same).
    if (changed and 0b1110 == 0) {
      dirty = dirty or if (composer.changed(visible)) 0b0100 else 0b0010
    }
    // With changed 0 and visible unchanged, dirty is 2; 2 and 0x5b is 2, not 18, so the body runs.
    if (dirty and 0x5b == 18 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(901244594, changed, -1,
            "ir.pelrotro.wave.compose.screen.business.ComposableSingletons${'$'}MoeenReportScreenKt.lambda-1.<anonymous> (MoeenReportScreen.kt:125)")
      }
      if (visible) {
        PrinterDialog(null, composer, 0, 1)
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
