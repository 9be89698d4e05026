/*
 * Content for the Moeen report screen that adds a DetailDialog only while the boolean flag it
 * receives is true.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$MoeenReportScreenKt$11` : Lambda<Unit>(3), Function3<Boolean,
    Composer, Int, Unit> {
  public override fun invoke(
    visible: Boolean,
    composer: Composer,
    changed: Int,
  ) {
    var dirty = changed
    // When the caller already fills bits 1–3, for example by passing 18, composer.changed is not
    // called and dirty keeps that value.
    if (changed and 0b1110 == 0) {
      dirty = dirty or if (composer.changed(visible)) 0b0100 else 0b0010
    }
    // Dirty 18 matches exactly, so a skipping composer leaves the last output, including whether
    // the dialog was shown.
    if (dirty and 0x5b == 18 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(471586288, changed, -1,
            "ir.pelrotro.wave.compose.screen.business.ComposableSingletons${'$'}MoeenReportScreenKt.lambda-3.<anonymous> (MoeenReportScreen.kt:133)")
      }
      if (visible) {
        DetailDialog(null, composer, 0, 1)
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
