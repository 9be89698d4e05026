package ir.pelrotro.wave.compose.screen.business

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.businessReports.TableCell
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
private fun Footer(vm: BuyAndSellReportVM) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(.3f))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The index cell is weighted .5 here but .7 in Item, so the footer's columns sit slightly
        // off those of the rows above.
        TableCell("", modifier = Modifier.weight(.5f))
        TableCell("", modifier = Modifier.weight(2f))
        // In "detail" mode Item adds a date and a detail column before the amount, so the label
        // "جمع" fills the second of these.
        if (vm.displayType.value == "detail") {
            TableCell("", modifier = Modifier.weight(2f))
            TableCell("جمع", modifier = Modifier.weight(2f))
        }

        // Each cell here lines up under a column of Item, so the footer's count and weights must
        // follow Item's layout for both display types.
        TableCell(Extra.seRaghmBandi(vm.df.format(vm.totalAmountSum.doubleValue)), modifier = Modifier.weight(2f))
        // This placeholder sits under Item's fee column, which only exists in "detail" mode.
        if (vm.displayType.value == "detail") {
            TableCell("", modifier = Modifier.weight(2f))
        }
        TableCell(Extra.seRaghmBandi(vm.totalPriceSum.longValue), modifier = Modifier.weight(2f))

    }

}


@Composable
private fun Item(i: ReportProductUsed, index: Int, vm: BuyAndSellReportVM) {
    val df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    val context = LocalContext.current
    // An amount that can't be parsed counts as zero, so it gets the normal background; only a
    // negative amount is tinted.
    val bg = if ((i.amount.toDoubleOrNull() ?: .0) >= .0)
        MaterialTheme.colorScheme.onPrimary
    else
        MaterialTheme.colorScheme.secondaryContainer.copy(alpha = .2f)

    Row(
        modifier = Modifier.background(bg)
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .clickable(onClick = {
                i.factorID?.let { factorID ->
                    val intent = Intent(context, AddInvoiceActivity::class.java)
                    intent.putExtra("VIEW MODE", true)
                    intent.putExtra("factororeditid", factorID)
                    context.startActivity(intent)
                }
            }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TableCell("${index + 1}", modifier = Modifier.weight(.7f))
        // A productID of -1 shows a fixed label instead of the row's title or name.
        val t = when (i.productID) {
            -1L -> {
                "محصول تعریف نشده"
            }

            else -> {
                i.title ?: i.name ?: ""
            }
        }
        TableCell(t, modifier = Modifier.weight(2f))
        if (vm.displayType.value == "detail") {
            TableCell(i.datePersian, modifier = Modifier.weight(2f))
            TableCell(i.titleDetail, modifier = Modifier.weight(2f))
        }
        if (vm.displayType.value == "detail") {
            // A "*" is appended when callInInventory is 0, and the second unit is shown in
            // parentheses only when calcSecUnit() is not empty.
            TableCell(
                Extra.seRaghmBandi(i.amount, true) + " " + (if (i.unit == null) "" else " ${i.unit} ") + (if (i.callInInventory != 0) "" else "*") + (if (i.calcSecUnit() == "") "" else " (${i.calcSecUnit()}) "), modifier = Modifier.weight(2f)
            )
        } else {
            TableCell(
                Extra.seRaghmBandi(
                    df.format(i.totalAmount),
                    true
                ) + " " + (if (i.unit == null) "" else " ${i.unit} ") + (if (i.callInInventory != 0) "" else "*") + (if (i.calcSecUnit() == "") "" else " (${i.calcSecUnit()}) "), modifier = Modifier.weight(2f)
            )
        }

        if (vm.displayType.value == "detail") {

            TableCell(Extra.seRaghmBandi(i.fee), modifier = Modifier.weight(2f))
        }
        // The "sum" view shows the aggregated totalPrice; any other type shows the row's own
        // price.
        if (vm.displayType.value == "sum") {
            TableCell(
                Extra.seRaghmBandi(i.totalPrice),
                modifier = Modifier.weight(2f)
            )
        } else {
            TableCell(
                Extra.seRaghmBandi(i.price),
                modifier = Modifier.weight(2f)
            )
        }
    }

    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 0.5.dp,
        color = MaterialTheme.colorScheme.primary
    )
}
