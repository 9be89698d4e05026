/*
 * Robolectric tests that build the older View-based business activities directly, with the intents
 * their routes send, and check lists, saving, the free-tier limit, stock moves and print output.
 * One DBAdapter is shared by the helpers and tests. A test opens it to seed rows and closes it
 * before building an activity, then reopens it to check what the screen wrote. Flows across
 * screens are replayed by hand: a click leaves a started intent on the shadow, the child activity
 * is built from that intent, and its result is fed back with receiveResult.
 */
package ir.pelrotro.wave.business

import android.app.Application
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.activity.UpgradeActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.InvoicePart.Activity.AddInOutPrdActivity
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceRowActivity
import ir.pelrotro.wave.InvoicePart.Activity.AddProductActivity
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity
import ir.pelrotro.wave.InvoicePart.Activity.AllInvoicesActivity
import ir.pelrotro.wave.InvoicePart.Activity.InOutsPrdsActivity
import ir.pelrotro.wave.InvoicePart.Activity.ReportInvoicesActivity
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_unit
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The old business screens, started as the routes start them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusinessScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Not opened here; each test that seeds or reads rows wraps that work in open and close.
     */
    private val db = DBAdapter(app)
    /**
     * Today's civil date joined with "-", given to seeded invoices so they carry the current date.
     */
    private val today = CivilDate().getString(true, "-")

    /**
     * Inserts n sell invoices (type 1) for customer cid. Each one takes the number that
     * getlastFactorNumberPluse1(1) returns at that moment. db must already be open.
     */
    private fun invoices(n: Int, cid: Int) = repeat(n) {
        db.insertFactor(obj_invoice().apply { customer = db.getCustomer(cid); date = today; time = "10:00"; factor_number = db.getlastFactorNumberPluse1(1) }, 1)
    }

    // J17 and J21: the customers and the sell invoices show in their lists.
    @Test
    fun customerAndInvoiceListsShowTheSavedRows() {
        db.open()
        val cid = db.insertCustomer(obj_customer("Ali", 0).apply { isBuyer = 1 }).toInt()
        invoices(2, cid)
        db.close()
        val customers = Robolectric.buildActivity(AllCustomersActivity::class.java).setup().get()
        // One customer was seeded, so the adapter must hold exactly one item.
        assertEquals(1, customers.findViewById<RecyclerView>(R.id.rcm)!!.adapter!!.itemCount)
        val list = Robolectric.buildActivity(AllInvoicesActivity::class.java,
            Intent(app, AllInvoicesActivity::class.java).putExtra("issellfactor", 1)).setup().get()
        // Pending main-thread work is run so the fragment's list is filled before the two invoices
        // are counted.
        shadowOf(list.mainLooper).idle()
        assertEquals(2, list.factorFragment.view!!.findViewById<RecyclerView>(R.id.rc)!!.adapter!!.itemCount)
    }

    // J20 and the free-tier rule: past the free invoice count a new invoice opens the upgrade screen.
    @Test
    fun freeTierStopsNewInvoicesPastTheLimit() {
        db.open()
        val cid = db.insertCustomer(obj_customer("Sara", 0)).toInt()
        // maxFreeModeFactor + 1 invoices puts the count one past the free limit; for example, a
        // limit of 10 means eleven inserts.
        invoices(Setting(app).maxFreeModeFactor + 1, cid)
        db.close()
        val intent = Intent(app, AddInvoiceActivity::class.java).putExtra("isnew", true).putExtra("issellfactor", 1)
        val act = Robolectric.buildActivity(AddInvoiceActivity::class.java, intent).setup().get()
        // Over the limit, setup alone must start UpgradeActivity and leave the invoice screen
        // finishing.
        assertEquals(UpgradeActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
    }

    /**
     * With no invoices seeded, a new sell invoice screen must not finish during setup.
     */
    @Test
    fun withinTheFreeCountANewInvoiceOpens() {
        val act = Robolectric.buildActivity(AddInvoiceActivity::class.java,
            Intent(app, AddInvoiceActivity::class.java).putExtra("isnew", true).putExtra("issellfactor", 1)).setup().get()
        assertFalse(act.isFinishing)
    }

    /**
     * Sets the text directly on the EditText, so text-change listeners run but no key events are
     * sent.
     */
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id)!!.setText(text)

    // J20 and J21: an invoice made on the screen, with a customer and a row, is saved and listed.
    @Test
    fun invoiceWithCustomerAndRowIsSavedAndListed() {
        db.open()
        // A buyer customer and a unit named pcs exist before the invoice screen is built.
        val cid = db.insertCustomer(obj_customer("Reza", 0).apply { isBuyer = 1; adrs1 = "" }).toInt()
        db.insertUnit(obj_unit().apply { name = "pcs" })
        db.close()
        val act = Robolectric.buildActivity(AddInvoiceActivity::class.java,
            Intent(app, AddInvoiceActivity::class.java).putExtra("isnew", true).putExtra("issellfactor", 1)).setup().get()
        act.findViewById<View>(R.id.buyerCadr)!!.performClick()
        // The buyer tap starts a picker; its result is faked with customerID so the invoice takes
        // this customer.
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("customerID", cid))
        act.findViewById<View>(R.id.addItm)!!.performClick()
        val rowIntent = shadowOf(act).nextStartedActivity
        // The row screen is built from the exact intent the add tap started, so it gets every
        // extra the invoice passed.
        val row = Robolectric.buildActivity(AddInvoiceRowActivity::class.java, rowIntent).setup().get()
        type(row, R.id.et_title, "pen"); type(row, R.id.et_meqdar, "2"); type(row, R.id.et_vahedprice, "1500")
        row.findViewById<View>(R.id.alrt_save)!!.performClick()
        // The row's own result intent is handed back against the same request intent, so the
        // invoice takes the row of 2 x 1500.
        shadowOf(act).receiveResult(rowIntent, Activity.RESULT_OK, shadowOf(row).resultIntent)
        act.findViewById<View>(R.id.save_close)!!.performClick()
        db.open()
        // Searches type 1 invoices between 2000-01-01 and 2100-01-01; single fails unless exactly
        // one invoice was saved.
        val saved = db.findReport("", -1, "0,1,2", "2000-01-01", "2100-01-01", 1, true).single()
        assertEquals(cid, saved.customer.id)
        // The one saved row's total must be exactly 2 x 1500 = 3000 (delta 0).
        assertEquals(3000.0, db.getAllFactorRows(saved.id).single().getTotal(true), 0.0)
        db.close()
        val list = Robolectric.buildActivity(AllInvoicesActivity::class.java,
            Intent(app, AllInvoicesActivity::class.java).putExtra("issellfactor", 1)).setup().get()
        shadowOf(list.mainLooper).idle()
        assertEquals(1, list.factorFragment.view!!.findViewById<RecyclerView>(R.id.rc)!!.adapter!!.itemCount)
    }

    // J18: a product typed into the add screen is saved with its stock and prices.
    @Test
    fun addProductSavesIt() {
        db.open(); db.insertUnit(obj_unit().apply { name = "pcs" }); db.close()
        val act = Robolectric.buildActivity(AddProductActivity::class.java).setup().get()
        type(act, R.id.et_title, "pen"); act.findViewById<RadioButton>(R.id.rd_kala)!!.isChecked = true
        type(act, R.id.et_frst_Inventory, "10")
        // Each price list is measured and laid out at 500x500 so its first row view exists. 300 is
        // then typed into that row's price field, once for buy and once for sell.
        for (rc in listOf(R.id.rc_buyPrices, R.id.rc_sellPrices)) act.findViewById<RecyclerView>(rc)!!.run {
            measure(0, 0); layout(0, 0, 500, 500); getChildAt(0).findViewById<EditText>(R.id.et_price)!!.setText("300")
        }
        act.findViewById<View>(R.id.alrt_save)!!.performClick()
        db.open()
        // The saved product id comes back in the result intent under prdID as a Long, or -1 if the
        // extra is absent.
        val p = db.getProduct(shadowOf(act).resultIntent.getLongExtra("prdID", -1))
        // Inventory comes back as a string; with no moves it equals the typed first stock of 10.
        assertEquals("pen", p.name); assertEquals("10", db.getInventoryPrd(p.id))
        db.close()
    }

    // J19: a stock exit made from the entry/exit list takes from the product's stock and shows in the list.
    @Test
    fun stockExitTakesFromStock() {
        db.open()
        val p = db.insertProduct(obj_product().apply { name = "pen"; vahed = "pcs"; frst_Inventory = "10"; p_type = 1 })
        db.close()
        val list = Robolectric.buildActivity(InOutsPrdsActivity::class.java).setup()
        list.get().findViewById<View>(R.id.btn_addInOut)!!.performClick()
        // The list's add button starts the entry/exit screen, which is built here from that
        // intent.
        val act = Robolectric.buildActivity(AddInOutPrdActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup().get()
        act.findViewById<View>(R.id.slctPrd)!!.performClick()
        // Fakes the product picker returning the product's Long id under prdID.
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("prdID", p))
        type(act, R.id.et_amount, "4"); act.findViewById<RadioButton>(R.id.rd_out)!!.isChecked = true
        act.findViewById<View>(R.id.btn_done)!!.performClick()
        db.open()
        // An exit of 4 from a first stock of 10 leaves 10 - 4 = 6.
        assertEquals("6", db.getInventoryPrd(p))
        db.close()
        // The list is taken through pause and resume before its count is read, and it must then
        // show the one move.
        list.pause().resume()
        assertEquals(1, list.get().findViewById<RecyclerView>(R.id.rcm)!!.adapter!!.itemCount)
    }

    // J22: the invoice report finds the sell invoices; on the free tier its Excel export is refused.
    @Test
    fun invoiceReportFindsInvoicesAndFreeTierRefusesExcel() {
        db.open()
        invoices(2, db.insertCustomer(obj_customer("Ali", 0)).toInt())
        db.close()
        val act = Robolectric.buildActivity(ReportInvoicesActivity::class.java).setup().get()
        // The report shows a search dialog during setup; the latest dialog is taken as that sheet.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.widget.CompoundButton>(R.id.t_sellFactor)!!.isChecked = true
        sheet.findViewById<View>(R.id.btn_srch)!!.performClick()
        // Both seeded invoices are sell invoices, so the search must return two rows.
        assertEquals(2, act.findViewById<RecyclerView>(R.id.rc)!!.adapter!!.itemCount)
        act.findViewById<View>(R.id.export_excel)!!.performClick()
        // On the free tier the Excel tap must show an AlertDialog and start no activity.
        assertTrue(ShadowDialog.getLatestDialog() is android.app.AlertDialog)
        assertEquals(null, shadowOf(act).nextStartedActivity)
    }

    // The invoice's print templates (assets) are filled by the code with no marker left.
    @Test
    fun invoicePrintTemplatesAreFilled() {
        // A new sell invoice screen supplies the state that the private print methods read.
        val act = Robolectric.buildActivity(AddInvoiceActivity::class.java,
            Intent(app, AddInvoiceActivity::class.java).putExtra("isnew", true).putExtra("issellfactor", 1)).setup().get()
        // Finds the declared method by name through reflection, makes it accessible and calls it
        // on act. single needs exactly one method with that name, so an overload would break the
        // lookup.
        fun print(name: String, vararg args: Any): String = AddInvoiceActivity::class.java.declaredMethods
            .single { it.name == name }.apply { isAccessible = true }.invoke(act, *args) as String
        // The two normal prints differ only in their last Boolean argument.
        listOf(print("getHtmlNormalPrint", false, "", true, false, false), print("getHtmlNormalPrint", false, "", true, false, true),
            print("getHtmlHavalePrint", true, false)).forEach { html ->
            assertTrue(html.contains("<html", ignoreCase = true))
            // Any **word** pattern left in the HTML is a marker that was never replaced; the HTML
            // itself is the failure message.
            assertFalse(html, Regex("\\*\\*\\w+\\*\\*").containsMatchIn(html))
        }
    }
}
