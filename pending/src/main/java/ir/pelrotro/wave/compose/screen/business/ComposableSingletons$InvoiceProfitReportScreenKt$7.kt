/*
 * Draws the header of the invoice profit table as one lazy-list item. It is a full-width row of
 * five labelled cells on the primary colour at 40% alpha, followed by a 2 dp divider. The object
 * is wrapped as lambda_7 in the holder object under key -1516495686, and traceEventStart below
 * uses the same key.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.businessReports.TableCell

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$InvoiceProfitReportScreenKt$7` : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
  public override fun invoke(
    itemScope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skips only when bit 0 and bit 6 of changed are clear, bit 4 is set, and the composer allows
    // skipping. For example, 16 and 0x51 is 16, so it skips, while 17 (bit 0 set) forces a redraw.
    if (changed and 0x51 == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-1516495686, changed, -1,
            "ir.pelrotro.wave.compose.screen.business.ComposableSingletons${'$'}InvoiceProfitReportScreenKt.lambda-7.<anonymous> (InvoiceProfitReportScreen.kt:274)")
      }
      // Table header row
      Row(Modifier.background(MaterialTheme.getColorScheme(composer, 8).primary.copy(alpha = 0.4f))
          .fillMaxWidth(), Arrangement.Start, Alignment.Top, {
        // The weights total 0.5 + 4 × 2.0 = 8.5. This column gets about 6% of the width and each
        // later column about 23.5%, so editing one weight resizes all the others.
        TableCell("ردیف", null, Modifier.weight(0.5f), composer, 6, 2)
        TableCell("عنوان", null, Modifier.weight(2.0f), composer, 6, 2)
        TableCell("تاریخ", null, Modifier.weight(2.0f), composer, 6, 2)
        TableCell("سود قبل تخفیف", null, Modifier.weight(2.0f), composer, 6, 2)
        TableCell("سود بعد تخفیف", null, Modifier.weight(2.0f), composer, 6, 2)
      }, composer, 0, 0)
      // The divider sits after the Row, not inside it, so it spans the full width beneath the
      // header in fully opaque primary.
      Divider(Modifier.fillMaxWidth(), 2.dp, MaterialTheme.getColorScheme(composer, 8).primary,
          composer, 54, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
