/*
 * Content lambda that takes a string and always draws the same rounded note icon, 24 dp square,
 * tinted with the theme's secondary colour. The string argument is never read, so every caller
 * gets an identical icon.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$MoeenReportScreenKt$13` : Lambda<Unit>(3), Function3<String, Composer, Int, Unit> {
  public override fun invoke(
    it: String,
    composer: Composer,
    changed: Int,
  ) {
    // For example, changed 16 and 0x51 is 16, so it skips while the composer is skipping, and 80
    // (bit 6 set) gives 80, so it redraws.
    if (changed and 0x51 == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(1869839906, changed, -1,
            "ir.pelrotro.wave.compose.screen.business.ComposableSingletons${'$'}MoeenReportScreenKt.lambda-5.<anonymous> (MoeenReportScreen.kt:548)")
      }
      // The content description is the fixed text "note", so accessibility services announce the
      // same label whatever string is passed.
      Icon(Icons.Rounded.Note, "note", Modifier.size(24.dp),
          MaterialTheme.getColorScheme(composer, 8).secondary, composer, 432, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
