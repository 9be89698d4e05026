/*
 * Draws row i of a warehouse-value table in a lazy list. The row holds the product name and three
 * formatted value columns in equal-width cells, with an alternating background and a click that
 * opens the product through OpenProductAction. i must be a valid index into items, or the lookup
 * throws.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.businessReports.TableCell
import ir.pelrotro.wave.compose.model.business.WareHouseValue

class ValueListItem(
    private val items: List<WareHouseValue>,
    private val navController: NavController
): @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]
        // Even rows get the secondary container colour at 0.2 alpha and odd rows get onPrimary;
        // for example, rows 0 and 2 are tinted and row 1 is not.
        val bgColor = if (i % 2 == 0)
            MaterialTheme.colorScheme.secondaryContainer.copy(0.2f)
        else MaterialTheme.colorScheme.onPrimary
        Row(
            modifier = Modifier
                .background(bgColor)
                .fillMaxWidth()
                .heightIn(min = 40.dp)
                .clickable(onClick = OpenProductAction(navController, item)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The weight modifier comes from the enclosing Row's scope, so the four weight-1 cells
            // each take a quarter of the row's width.
            TableCell(item.productName, modifier = Modifier.weight(1f))
            // When seRaghmBandi returns null, the cell shows a fixed fallback label instead.
            TableCell(
                Extra.seRaghmBandi(item.buyValue) ?: "عدم تشخیص",
                modifier = Modifier.weight(1f)
            )
            TableCell(
                Extra.seRaghmBandi(item.sellValue) ?: "عدم تشخیص",
                modifier = Modifier.weight(1f)
            )
            TableCell(
                Extra.seRaghmBandi(item.valuePrice) ?: "عدم تشخیص",
                modifier = Modifier.weight(1f)
            )
        }
    }
}
