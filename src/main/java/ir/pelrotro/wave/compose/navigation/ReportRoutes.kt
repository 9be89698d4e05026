/*
 * Defines the report destinations of the navigation graph. ReportRoutes holds bare route names,
 * and reportRoutes registers one composable destination for each, some with optional query
 * arguments. Seven destinations pass navController and an Intent-building lambda for a report
 * activity to ActivityRoute. The buy-and-sell and warehouse-value reports are composables shown
 * directly.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import android.content.Intent
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_PriodProfitActivity
import ir.pelrotro.wave.compose.screen.business.BuyAndSellReport
import ir.pelrotro.wave.compose.screen.business.WarehouseValueReport
import ir.pelrotro.wave.InvoicePart.Activity.Rpt_ProfitActivity
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_bedBes_CustomersActivity
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_MoeenActivity
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_CustomActivity
import ir.pelrotro.wave.InvoicePart.Activity.ReportInvoicesActivity
import ir.pelrotro.wave.InvoicePart.Activity.AllInvoicesActivity

/**
 * Each constant equals the path before "?" of a pattern registered in reportRoutes, so the two
 * must be renamed together.
 */
object ReportRoutes {
    const val invoiceList = "invoiceList"
    const val moeenReport = "MoeenReport"
    const val buyAndSellReport = "buyAndSellReport"
    const val otherReport = "otherReport"
    const val periodReport = "periodReport"
    const val factorReport = "factorReport"
    const val factorProfit = "factorProfit"
    const val warehouseValueReport = "warehouseValueReport"
    const val bedBesReport = "bedBesReport"

}
fun NavGraphBuilder.reportRoutes(navController: NavController) {
    // The customer argument arrives as a string. "12" becomes 12 and is put under "customerID". A
    // missing or non-numeric value gives null, and then no extra is added.
    composable("MoeenReport?customer={customer}") {
        val customer = it.arguments?.getString("customer")?.toIntOrNull()
        ActivityRoute(navController) { Intent(it, Rprt_MoeenActivity::class.java).apply { if (customer != null) putExtra("customerID", customer) } }
    }
    composable("factorReport") { ActivityRoute(navController) { Intent(it, ReportInvoicesActivity::class.java) } }
    composable("buyAndSellReport?product={product}") {
        // This is parsed as Long rather than Int. Text that is not a number yields null, which is
        // passed on to BuyAndSellReport.
        val product = it.arguments?.getString("product")?.toLongOrNull()
        BuyAndSellReport(product = product, navController = navController)
    }
    composable("factorProfit") {
        ActivityRoute(navController) { Intent(it, Rpt_ProfitActivity::class.java) }
    }
    composable("bedBesReport") {
        ActivityRoute(navController) { Intent(it, Rprt_bedBes_CustomersActivity::class.java) }
    }

    composable("otherReport") {
        ActivityRoute(navController) { Intent(it, Rprt_CustomActivity::class.java) }
    }

    // This follows the same customer rule as the MoeenReport destination.
    composable("periodReport?customer={customer}") {
        val customer = it.arguments?.getString("customer")?.toIntOrNull()
        ActivityRoute(navController) { Intent(it, Rprt_PriodProfitActivity::class.java).apply { if (customer != null) putExtra("customerID", customer) } }
    }
    composable("invoiceList?customer={customer}&sell={sell}") {
        val customer = it.arguments?.getString("customer")?.toLongOrNull()
        // Only the exact string "1" counts as selling. "true", "0" or a missing value give false,
        // so the Intent gets issellfactor 0.
        val sell = it.arguments?.getString("sell") == "1"
        ActivityRoute(navController) { Intent(it, AllInvoicesActivity::class.java).putExtra("issellfactor", if (sell) 1 else 0) }
    }
    // Like buyAndSellReport, this is drawn in place and takes no route arguments.
    composable("warehouseValueReport") {
        WarehouseValueReport(navController = navController)
    }
}
