/*
 * Keeps composable lambdas for a warehouse value report as fields of one object, so each is built
 * once and then shared by every caller. They supply back-arrow icons, an up/down arrow picked by a
 * Boolean, styled text slots, and lazy-list items for HeaderCard and a four-column table header.
 * None of them holds state.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.businessReports.TableCell

internal object ComposableSingletonsWarehouseValueReportKt {
  /** Lambda-1 */
  internal val lambda_1: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
  }

  /** Lambda-2 */
  internal val lambda_2: @Composable (Boolean) -> Unit = @Composable
  /**
   * The Boolean picks the arrow: true shows KeyboardArrowUp and false shows KeyboardArrowDown.
   */
  fun(it: Boolean) {
    Icon(imageVector = if (it) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, contentDescription = null)
  }

  /** Lambda-3 */
  internal val lambda_3: @Composable RowScope.() -> Unit = @Composable
  fun RowScope.() {
    // minimumInteractiveComponentSize grows the icon's layout to the Material minimum touch
    // target, so the small icon still gets a tappable area inside a row.
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null, modifier = Modifier.minimumInteractiveComponentSize())
  }

  /** Lambda-4 */
  internal val lambda_4: @Composable () -> Unit = @Composable {
    Text(text = "", style = MaterialTheme.typography.labelLarge)
  }

  /** Lambda-5 */
  internal val lambda_5: @Composable RowScope.() -> Unit = @Composable
  fun RowScope.() {
    // weight(1f) needs the RowScope receiver and gives the icon the row's leftover width after
    // unweighted siblings. The start padding keeps it 8dp from the preceding item.
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null, modifier = Modifier.weight(1.0f).padding(start = 8.dp))
  }

  /** Lambda-6 */
  internal val lambda_6: @Composable () -> Unit = @Composable {
    Text(text = "", style = MaterialTheme.typography.bodyLarge)
  }

  /** Lambda-7 */
  internal val lambda_7: @Composable LazyItemScope.() -> Unit = @Composable
  /**
   * Used as the body of one lazy-list item, so HeaderCard scrolls as a single entry.
   */
  fun LazyItemScope.() {
    HeaderCard()
  }

  /** Lambda-8 */
  internal val lambda_8: @Composable LazyItemScope.() -> Unit = @Composable
  fun LazyItemScope.() {
    // All four TableCell calls use weight(1f), so the columns split the full width into equal
    // quarters. heightIn keeps the header at least 40dp tall, and the cells are centred
    // vertically.
    Row(modifier = Modifier.fillMaxWidth().heightIn(min = 40.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center, content = {
      TableCell(text = "\u0646\u0627\u0645", modifier = Modifier.weight(1.0f))
      TableCell(text = "\u0627\u0631\u0632\u0634 \u062e\u0631\u06cc\u062f", modifier = Modifier.weight(1.0f))
      TableCell(text = "\u0627\u0631\u0632\u0634 \u0641\u0631\u0648\u0634", modifier = Modifier.weight(1.0f))
      TableCell(text = "\u062a\u0641\u0627\u0636\u0644", modifier = Modifier.weight(1.0f))
    })
  }
}
