/*
 * Provides the pieces of the debtors and creditors report screen: navigation from a row, the call
 * and share buttons per row, the floating button that runs the search, and the bottom card that
 * picks the report type. The card writes reportType and the button calls search with the cheque
 * setting, both on BedBesReportVM. The filter that reads reportType runs inside that search.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.InvoicePart.Activity.CustomerManageActivity
import ir.pelrotro.wave.InvoicePart.obj_adapter.Rpt_bedbes_Adapter
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.model.business.BedBesReport
import kotlin.math.abs

/** A report row opens that customer's moeen report. */
internal fun navigateToBedBesReport(report: BedBesReport, navController: NavController) {
    // The customer id goes into the route as the customer query argument.
    navController.navigate("MoeenReport?customer=${report.customerID}")
}

/** Call and SMS buttons of a customer with a phone number; the SMS tells the balance. */
@Composable
internal fun PhoneNumberCell(modifier: Modifier, report: BedBesReport, screenVM: BedBesReportVM) {
    val view = LocalView.current
    Row(modifier, horizontalArrangement = Arrangement.Center) {
        // The buttons appear when either phone number is non-blank.
        if (!report.tel1.isNullOrBlank() || !report.tel2.isNullOrBlank()) {
            // CallCustomer gets a new obj_customer that carries only the two phone numbers.
            IconButton(onClick = {
                CustomerManageActivity.CallCustomer(obj_customer().apply { tel1 = report.tel1; tel2 = report.tel2 }, view)
            }, content = ComposableSingletonsBedBesReportScreen.lambda_7)
            // A positive sumAll is passed as true and the text uses the absolute value, so -1500
            // is sent as false with "1500". The "address" extra is added only when tel1 is not
            // null.
            IconButton(onClick = {
                val message = Rpt_bedbes_Adapter.balanceMessage(view.context, report.customerName, report.sumAll > 0, abs(report.sumAll).toString())
                val i = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
                if (report.tel1 != null) i.putExtra("address", report.tel1)
                view.context.startActivity(Intent.createChooser(i, "اشتراک گذاری"))
            }, content = ComposableSingletonsBedBesReportScreen.lambda_8)
        }
    }
}

/** Runs the search with the cheque setting and closes the search card. */
@Composable
internal fun FabButtons(bedBesVM: BedBesReportVM = hiltViewModel()) {
    // Read on each composition, so the button always uses the current chequesCalculateType.
    val setting = Setting(LocalContext.current)
    // Runs the search with the current reportType and then hides the search card.
    FloatingActionButton(onClick = {
        bedBesVM.search(setting.chequesCalculateType)
        bedBesVM.isShowSearchCard.value = false
    }, content = ComposableSingletonsBedBesReportScreen.lambda_3)
}

/** Which balances the report lists: debtors, creditors or both. */
@Composable
internal fun SearchBedBesCard(vm: BedBesReportVM = hiltViewModel()) {
    BottomCard(fabButtons = ComposableSingletonsBedBesReportScreen.lambda_2, onDismiss = { vm.isShowSearchCard.value = false }) {
        Text("نوع گزارش:")
        // The keys must match the filter in BedBesReportVM.search: "bed" and "bes" are matched
        // exactly, and any other key shows both.
        listOf("both" to "بدهکاران و بستانکاران", "bed" to "فقط بدهکاران", "bes" to "فقط بستانکاران").forEach { (type, title) ->
            WaveRadioButton(selected = vm.reportType.value == type, title = title, onClick = { vm.reportType.value = type })
        }
    }
}
