/*
 * Robolectric tests that start MainComposeActivity with a "Route" extra and check what each route
 * shows or launches. The open helper builds the activity with the route and with chkPin set to
 * false, runs setup, and waits for Compose to go idle. The tests then query the composed UI
 * through the empty compose rule and read launched activities from the activity's shadow. The two
 * tests that need data seed it through DBAdapter, then close the adapter before the route opens,
 * so the screen reads rows that are already written.
 */
package ir.pelrotro.wave.business

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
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

/** The business routes of indexRoutes, opened through MainComposeActivity's "Route" extra. */
@RunWith(RobolectricTestRunner::class)
class BusinessRoutesTest {
    /**
     * createEmptyComposeRule brings no activity of its own, so it queries whatever open has built;
     * open must run before any node lookup.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * setup drives the activity through create, start and resume. waitForIdle then lets the first
     * composition settle before the caller looks for nodes.
     */
    private fun open(route: String): MainComposeActivity {
        val controller = Robolectric.buildActivity(MainComposeActivity::class.java,
            Intent(app, MainComposeActivity::class.java).putExtra("Route", route).putExtra("chkPin", false)).setup()
        compose.waitForIdle()
        return controller.get()
    }

    /**
     * Returns the next intent the activity started and removes it from the shadow's queue, so each
     * call takes one launch; with nothing started it returns null.
     */
    private fun started(act: MainComposeActivity) = shadowOf(act).nextStartedActivity

    /** J17: a customer's page shows the customer, keeps it as a favourite and opens its Moeen report. */
    @Test
    fun customerDetailShowsTheCustomer() {
        val db = DBAdapter(app).open()
        // insertCustomer returns a Long row id, narrowed here because the route argument and the
        // customerID extra are compared as Int.
        val id = db.insertCustomer(obj_customer("Reza", 0).apply { tel1 = "0912" }).toInt()
        db.close()
        val act = open("CustomerDetail?customer=$id")
        // Polls for up to 5000 ms, because the customer's name can appear after the first idle.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Reza").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("0912").assertExists()
        compose.onNodeWithContentDescription("گزارش معین").performClick()
        compose.waitForIdle()
        // The report tap must have started an activity by now; its intent must name
        // Rprt_MoeenActivity and carry the seeded id under customerID.
        val moeen = started(act)
        assertEquals("ir.pelrotro.wave.InvoicePart.Activity.Rprt_MoeenActivity", moeen.component!!.className)
        assertEquals(id, moeen.getIntExtra("customerID", -1))
    }

    /** J18: the products screen lists the saved product; its counter fills the basket that a sell invoice takes. */
    @Test
    fun allProductsListsAndBasketsTheProducts() {
        val db = DBAdapter(app).open()
        // With unit "pcs" and a first inventory of "5", the list must render the stock as "5 pcs".
        val id = db.insertProduct(obj_product().apply { name = "Pen"; vahed = "pcs"; frst_Inventory = "5"; p_type = 1 })
        db.insertPrdPrice(obj_prd_price(id.toInt(), 1, "300", "", "SELL"), id)
        db.close()
        val act = open("all_products")
        compose.waitUntil(5000) { compose.onAllNodesWithText("Pen").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("5 pcs").assertExists()
        // The compose clock is moved forward 2500 ms before the add control is tapped.
        compose.mainClock.advanceTimeBy(2500)
        compose.onNodeWithContentDescription("add").performClick()
        compose.onNodeWithText("ثبت فاکتور").performClick()
        compose.onNodeWithText("فاکتور فروش").performClick()
        compose.waitForIdle()
        val invoice = started(act)
        assertEquals("ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity", invoice.component!!.className)
        assertEquals(1, invoice.getIntExtra("issellfactor", -1))
        // One tap leaves one basket entry, keyed prd_<id>_<name>_<unit> with count "1"; for id 1
        // that is prd_1_Pen_pcs. The whole preferences map is compared, so any other key in the
        // basket fails the check.
        assertEquals(mapOf("prd_${id}_Pen_pcs" to "1"), app.getSharedPreferences("basket", 0).all)
    }

    /** J17, J21, J22: the routes whose job an old activity does start it with the route's arguments. */
    @Test
    fun oldScreenRoutesStartTheirActivities() {
        // Each route maps to the simple class name expected under InvoicePart.Activity, and each
        // entry opens a fresh MainComposeActivity.
        mapOf(
            "AllCustomer" to "AllCustomersActivity",
            "invoiceList?customer=3&sell=1" to "AllInvoicesActivity",
            "factorReport" to "ReportInvoicesActivity",
            "bedBesReport" to "Rprt_bedBes_CustomersActivity",
            "product_unit" to "UnitsManageActivity",
        ).forEach { (route, cls) ->
            val intent = started(open(route))
            // The route string is the assert message, so a failure names the route that broke.
            assertEquals(route, "ir.pelrotro.wave.InvoicePart.Activity.$cls", intent.component!!.className)
            // Only the invoice-list route carries sell=1, which must reach the started activity as
            // issellfactor 1.
            if (cls == "AllInvoicesActivity") assertEquals(1, intent.getIntExtra("issellfactor", -1))
        }
    }
}
