/*
 * Content for the Moeen report screen that adds an ExcelDialog only while the boolean flag it
 * receives is true.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$MoeenReportScreenKt$10` : Lambda<Unit>(3), Function3<Boolean,
    Composer, Int, Unit> {
  public override fun invoke(
    visible: Boolean,
    composer: Composer,
    changed: Int,
  ) {
    var dirty = changed
    if (changed and 0b1110 == 0) {
      // Bit 2 (0b0100) lies outside the 0x5b mask used next, so a changed flag can never produce
      // the skip pattern.
      dirty = dirty or if (composer.changed(visible)) 0b0100 else 0b0010
    }
    // With changed 16 and visible toggled, dirty is 20; 20 and 0x5b is 16, not 18, so the if below
    // is re-evaluated.
    if (dirty and 0x5b == 18 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(686415441, changed, -1,
            "ir.pelrotro.wave.compose.screen.business.ComposableSingletons${'$'}MoeenReportScreenKt.lambda-2.<anonymous> (MoeenReportScreen.kt:129)")
      }
      if (visible) {
        ExcelDialog(null, composer, 0, 1)
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
