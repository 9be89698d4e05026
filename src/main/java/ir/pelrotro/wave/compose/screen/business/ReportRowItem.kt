/*
 * Draws one row of a business report inside a lazy list, followed by a thin divider. The row holds
 * a date, a title, an optional unitPrice, two bedehi/bestandan columns and mandah. Row i is looked
 * up in items. A single RowClickAction is built for it and shared by the whole-row click and the
 * title cell. The unitPrice column appears only when screenVM.isTitlesRprt() is false, so the row
 * has weights of either 9 or 11.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.businessReports.TableCell
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import kotlin.math.abs

internal class ReportRowItem(
    private val items: List<CustomerDetailInvoice?>,
    private val checkedList: List<Int>,
    private val screenVM: MoeenReportVM,
    private val context: Context,
    private val navController: NavController,
    private val chkCtype: Int
) {
    @Composable
    fun LazyItemScope.Content(i: Int) {
        // items[i] throws when i is outside the list. The entry itself may be null, and every cell
        // below then falls back to "--", "" or 0L.
        val item = items[i]
        val onClick = RowClickAction(
            screenVM, i, context, navController, item
        )

        // Non-invoice rows and the previous-balance row get their own tint
        val backgroundColor = when {
            // A null rowType, or one ending in "factor", skips this branch and gets the plain
            // onPrimary background.
            item?.rowType != null &&
                    !item.rowType!!.endsWith("factor") -> {
                MaterialTheme.colorScheme.secondaryContainer.copy(0.2f)
            }
            item?.rowType == "perBalance" -> {
                MaterialTheme.colorScheme.error.copy(0.3f)
            }
            else -> {
                MaterialTheme.colorScheme.onPrimary
            }
        }
        // Rows whose index is in checkedList are drawn at 0.2 alpha. A tap anywhere on the row
        // runs the same onClick that TitleCell receives.
        Row(
            modifier = Modifier
                .background(color = backgroundColor)
                .alpha(if (checkedList.contains(i)) 0.2f else 1f)
                .fillMaxWidth()
                .heightIn(min = 40.dp)
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A missing or blank date is shown as "--" so the column keeps its width and
            // alignment.
            TableCell(
                text = item?.getDate()?.takeIf { it.isNotBlank() } ?: "--",
                modifier = Modifier.weight(1f)
            )
            TitleCell(
                Modifier.weight(2f),
                item,
                chkCtype,
                screenVM,
                onClick
            )
            // The unitPrice column is left out of title reports, and a null unitPrice is formatted
            // from an empty string.
            if (!screenVM.isTitlesRprt().value) {
                TableCell(
                    text = Extra.seRaghmBandi(item?.unitPrice ?: ""),
                    modifier = Modifier.weight(2f)
                )
            }
            // A negative bedehi is split across the two columns, with "0" in the first and its
            // absolute value in the second. For example, a bedehi of -5000 shows "0" and then
            // seRaghmBandi(5000), and bestandan is not shown for that row.
            if (item != null && item.bedehi < 0) {
                TableCell(
                    text = "0",
                    modifier = Modifier.weight(2f)
                )
                TableCell(
                    text = Extra.seRaghmBandi(abs(item.bedehi)),
                    modifier = Modifier.weight(2f)
                )
            } else {
                // In every other case, including a null item, bedehi and bestandan fill the two
                // columns, with 0L standing in for a missing item.
                TableCell(
                    text = Extra.seRaghmBandi(item?.bedehi ?: 0L),
                    modifier = Modifier.weight(2f)
                )
                TableCell(
                    text = Extra.seRaghmBandi(item?.bestandan ?: 0L),
                    modifier = Modifier.weight(2f)
                )
            }
            // mandah is always the last column, whichever branch ran above.
            TableCell(
                text = Extra.seRaghmBandi(item?.mandah ?: 0L),
                modifier = Modifier.weight(2f)
            )
        }
        // The divider sits outside the Row, so it is neither faded nor clickable.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
