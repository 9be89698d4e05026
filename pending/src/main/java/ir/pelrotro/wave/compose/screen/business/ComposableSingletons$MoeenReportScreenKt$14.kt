/*
 * RowScope content for the Moeen report's bottom card that places FabButtons inside the row and
 * does not read its receiver.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$MoeenReportScreenKt$14` : Lambda<Unit>(3), Function3<RowScope, Composer,
    Int, Unit> {
  public override fun invoke(
    bottomCardScope: RowScope,
    composer: Composer,
    changed: Int,
  ) {
    // The receiver is unused, so this test depends only on changed and the composer's skipping
    // state.
    if (changed and 0x51 == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-190483827, changed, -1,
            "ir.pelrotro.wave.compose.screen.business.ComposableSingletons${'$'}MoeenReportScreenKt.lambda-6.<anonymous> (MoeenReportScreen.kt:589)")
      }
      // FabButtons is called with the same arguments each time, so any change on recomposition has
      // to come from inside it.
      FabButtons(null, composer, 0, 1)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
