package ir.pelrotro.wave.business

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.navigation.indexRoutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Waits in pending/ with BuyAndSellReport (which needs DatePickerFromTo); when both come back, the
 * buyAndSellReport route shows the screen again. The business routes of indexRoutes, opened in MainComposeActivity the way its Navigate does
 * (start at "Home", then navigate to the route; "Home" itself still waits in pending/).
 */
@RunWith(RobolectricTestRunner::class)
class BuyAndSellReportRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun open(route: String): MainComposeActivity {
        val controller = Robolectric.buildActivity(MainComposeActivity::class.java).create()
        controller.get().setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "Home") {
                composable("Home") {}
                indexRoutes(nav)
            }
            androidx.compose.runtime.LaunchedEffect(Unit) { nav.navigate(route) }
        }
        controller.start().resume().visible()
        compose.waitForIdle()
        return controller.get()
    }

    /** J22: the product movement report of the route's product sums its sell invoice's row (2 x 300). */
    @Test
    fun buyAndSellReportListsTheProductsInvoiceRows() {
        val db = DBAdapter(app).open()
        val id = db.insertProduct(obj_product().apply { name = "Pen"; vahed = "pcs"; frst_Inventory = "5"; p_type = 1 })
        val cid = db.insertCustomer(obj_customer("Reza", 0)).toInt()
        val f = db.insertFactor(obj_invoice().apply { customer = db.getCustomer(cid); date = "2024-06-03"; time = "10:00"; factor_number = "7" }, 1)
        db.insertRows(obj_invoice_row().apply { factorID = f.toInt(); productID = id; title = "Pen"; vahed_price = 300; vahed_price_w_takhfif = 300; setAmount("2"); setEquivalentOrgUnit("2"); cal_in_Inventory = 1 })
        db.close()
        open("buyAndSellReport?product=$id")
        compose.onNodeWithText("شامل پیش فاکتورها").performScrollTo().performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("600").fetchSemanticsNodes().isNotEmpty() }
    }
}
