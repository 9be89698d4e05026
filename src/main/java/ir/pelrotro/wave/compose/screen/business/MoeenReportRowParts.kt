/*
 * Handles a Moeen report row. The click action records the row index in the view model's
 * checkedList and then opens the row's document. The title cell renders the title, strikes through
 * uncounted cheques and passes clicks to that action.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.navigation.NavController
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.businessReports.TableCell
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice

/**
 * Opens the row's document, an invoice in view mode or a receipt/payment for editing, and marks
 * the row as opened; the previous-balance row has no document.
 */
internal class RowClickAction(
    private val screenVM: MoeenReportVM,
    private val i: Int,
    private val context: Context,
    private val navController: NavController,
    private val item: CustomerDetailInvoice?
) : () -> Unit {
    override fun invoke() {
        // A row without an id or a row type has nothing to open, so the click returns before
        // marking the row.
        val id = item?.id ?: return
        val rowType = item.rowType ?: return
        if (rowType == CustomerDetailInvoice.R_PER_BALANCE) return
        // The index is added only once, so repeated clicks leave a single entry, and rows reading
        // the snapshot list recompose as opened.
        if (!screenVM.checkedList.contains(i)) screenVM.checkedList.add(i)
        // A row type ending in R_FACTOR is an invoice and opens in AddInvoiceActivity with the id
        // and "VIEW MODE" true. Any other type goes to the EditReceiveById route.
        if (rowType.endsWith(CustomerDetailInvoice.R_FACTOR)) {
            context.startActivity(Intent(context, AddInvoiceActivity::class.java).putExtra(KEYS.KEYS_EDIT_FACTOR_ID, id).putExtra("VIEW MODE", true))
        } else {
            navController.navigate("EditReceiveById/$id")
        }
    }
}

/** The row's title; a cheque the report does not count (chkCtype) is struck through. */
@Composable
internal fun TitleCell(modifier: Modifier, item: CustomerDetailInvoice?, chkCtype: Int, screenVM: MoeenReportVM, onClick: () -> Unit) {
    val setting = Setting(LocalContext.current)
    // getTitle gets the inverse of isTitlesRprt. A null item shows "--", and a null mustCalc
    // result (null item) gives no extra style, since only false strikes through.
    TableCell(
        text = item?.getTitle(!screenVM.isTitlesRprt().value, setting) ?: "--",
        textStyle = if (item?.mustCalc(chkCtype) == false) MaterialTheme.typography.bodySmall.copy(textDecoration = TextDecoration.LineThrough) else null,
        modifier = modifier.clickable(onClick = onClick)
    )
}
