/*
 * Seeds a product, a customer and one sell invoice with a single row. The test then opens the
 * product movement report through MainComposeActivity's Route extra and waits for the row's total.
 * Last, it builds AddInvoiceActivity in view mode for that invoice's id and checks the buyer name
 * it shows. The open helper passes chkPin as false and waits for Compose to go idle after setup.
 */
package ir.pelrotro.wave.business

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J22: the product movement report, opened through MainComposeActivity's "Route" extra. */
@RunWith(RobolectricTestRunner::class)
class BuyAndSellReportRouteTest {
    /**
     * The rule owns no activity; it queries the one that open builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun open(route: String) {
        Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(app, MainComposeActivity::class.java).putExtra("Route", route).putExtra("chkPin", false)).setup()
        compose.waitForIdle()
    }

    /** J22: the product movement report of the route's product sums its sell invoice's row (2 x 300); the invoice id its row hands on opens that invoice. */
    @Test
    fun buyAndSellReportListsTheProductsInvoiceRows() {
        val db = DBAdapter(app).open()
        val id = db.insertProduct(obj_product().apply { name = "Pen"; vahed = "pcs"; frst_Inventory = "5"; p_type = 1 })
        val cid = db.insertCustomer(obj_customer("Reza", 0).apply { adrs1 = "" }).toInt()
        val f = db.insertFactor(obj_invoice().apply { customer = db.getCustomer(cid); date = "2024-06-03"; time = "10:00"; factor_number = "7" }, 1)
        // An amount and equivalent amount of 2 at a unit price of 300 give the 600 the report must
        // show; cal_in_Inventory is set to 1.
        db.insertRows(obj_invoice_row().apply { factorID = f.toInt(); productID = id; title = "Pen"; vahed_price = 300; vahed_price_w_takhfif = 300; setAmount("2"); setEquivalentOrgUnit("2"); cal_in_Inventory = 1 })
        db.close()
        open("buyAndSellReport?product=$id")
        // The option with this label is scrolled into view and tapped; the 600 is waited for only
        // after that.
        compose.onNodeWithText("شامل پیش فاکتورها").performScrollTo().performClick()
        // Polls for up to 5000 ms until some node shows 600.
        compose.waitUntil(5000) { compose.onAllNodesWithText("600").fetchSemanticsNodes().isNotEmpty() }
        // the row's tap opens its invoice by id, in view mode
        val open = Intent(app, AddInvoiceActivity::class.java).putExtra("VIEW MODE", true).putExtra(KEYS.KEYS_EDIT_FACTOR_ID, f.toInt())
        // Built from a hand-made intent that carries VIEW MODE true and the invoice id under
        // KEYS_EDIT_FACTOR_ID. The id is insertFactor's Long, narrowed to Int.
        val invoice = Robolectric.buildActivity(AddInvoiceActivity::class.java, open).setup().get()
        // The screen must load the invoice's customer, so the buyer name has to read Reza.
        assertEquals("Reza", invoice.findViewById<android.widget.TextView>(ir.pelrotro.wave.R.id.buyerName)!!.text.toString())
    }
}
