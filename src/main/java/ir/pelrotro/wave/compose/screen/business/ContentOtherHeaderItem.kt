/*
 * Draws the header row of a report table and a divider under it. Which column titles appear
 * depends on the search type currently held by the shared OtherReportVM.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.businessReports.TableCell

class ContentOtherHeaderItem(private val screenVM: OtherReportVM) {

    @Composable
    fun LazyItemScope.Render() {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.primary.copy(0.40f))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The first column has weight 0.5 and every other column has weight 2. With row,
            // party, count and phone shown, the weights total 6.5, so this column gets about 7.7%
            // of the width.
            TableCell("ردیف", modifier = Modifier.weight(0.5f))
            TableCell("طرف حساب", modifier = Modifier.weight(2f))
            // NotPayfactor and both return types add a count column. The return types also add an
            // amount column, and MaxBuy adds a sum column instead. Any other type shows only three
            // columns.
            if (
                screenVM.selectedSearchType.value == SearchOtherReportTypes.NotPayfactor ||
                screenVM.selectedSearchType.value == SearchOtherReportTypes.MaxCountReturn ||
                screenVM.selectedSearchType.value == SearchOtherReportTypes.MaxAmountReturn
            )
                TableCell("تعداد", modifier = Modifier.weight(2f))
            if (
                screenVM.selectedSearchType.value == SearchOtherReportTypes.MaxCountReturn ||
                screenVM.selectedSearchType.value == SearchOtherReportTypes.MaxAmountReturn
            )
                TableCell("مقدار", modifier = Modifier.weight(2f))
            if (
                screenVM.selectedSearchType.value == SearchOtherReportTypes.MaxBuy
            )
                TableCell("مبلغ", modifier = Modifier.weight(2f))
            TableCell("تلفن", modifier = Modifier.weight(2f))
        }
        // A 2dp divider in the primary color separates the header from the rows below it.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 2.dp,
            color = MaterialTheme.colorScheme.primary
        )
    }

}
