package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.screen.business.BedBesReportScreen
import ir.pelrotro.wave.compose.screen.business.BuyAndSellReport
import ir.pelrotro.wave.compose.screen.business.InvoiceProfitReportScreen
import ir.pelrotro.wave.compose.screen.business.InvoiceReport
import ir.pelrotro.wave.compose.screen.business.InvoiceScreen
import ir.pelrotro.wave.compose.screen.business.MoeenReport
import ir.pelrotro.wave.compose.screen.business.OtherReportScreen
import ir.pelrotro.wave.compose.screen.business.PeriodProfitScreen
import ir.pelrotro.wave.compose.screen.business.WarehouseValueReport

/**
 * Registers the report screens on the graph; every screen gets the same navController so it can
 * navigate onward or pop back.
 */
fun NavGraphBuilder.reportRoutes(navController: NavController) {
    composable("MoeenReport?customer={customer}") {
        // The argument arrives as a string; an absent or non-numeric value becomes null rather
        // than failing, so "MoeenReport" alone opens with no customer.
        val customer = it.arguments?.getString("customer")?.toIntOrNull()
        MoeenReport(customer = customer, navController = navController)
    }
    composable("factorReport") { InvoiceReport(navController = navController) }
    composable("buyAndSellReport?product={product}") {
        // Product ids are parsed as Long here, unlike the Int customer ids of the Moeen and period
        // reports.
        val product = it.arguments?.getString("product")?.toLongOrNull()
        BuyAndSellReport(product = product, navController = navController)
    }
    composable("factorProfit") {
        InvoiceProfitReportScreen(navController = navController)
    }
    composable("bedBesReport") {
        BedBesReportScreen(navController = navController)
    }

    composable("otherReport") {
        OtherReportScreen(navController = navController)
    }

    composable("periodReport?customer={customer}") {
        val customer = it.arguments?.getString("customer")?.toIntOrNull()
        PeriodProfitScreen(customer = customer, navController = navController)
    }
    composable("invoiceList?customer={customer}&sell={sell}") {
        val customer = it.arguments?.getString("customer")?.toLongOrNull()
        // Only the exact string "1" means sell; a missing value, "true" or "0" all open the buy
        // list.
        val sell = it.arguments?.getString("sell") == "1"
        InvoiceScreen(customer = customer, sellInvoice = sell, navController = navController)
    }
    composable("warehouseValueReport") {
        WarehouseValueReport(navController = navController)
    }
}
