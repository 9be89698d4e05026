/*
 * Robolectric tests of what the sell invoice list does to a seeded invoice: reopening, copying,
 * deleting with receipts, and sharing as text. The invoice helper writes one invoice with two rows
 * and a receipt through the shared DBAdapter and closes it again. list builds AllInvoicesActivity
 * with issellfactor 1, and rc lays out its RecyclerView so row views exist. dialogButton presses a
 * button on the newest MaterialDialog. Flows reach AddInvoiceActivity by building it from the
 * intent the list started.
 */
package ir.pelrotro.wave.business

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity
import ir.pelrotro.wave.InvoicePart.Activity.AllInvoicesActivity
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J20/J21: an invoice reopened, copied, deleted and shared from the invoice list the "invoiceList" route starts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvoiceActionsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = DBAdapter(app)
    /**
     * The current civil date, given to both the invoice and its receipt.
     */
    private val today = CivilDate().getString(true, "-")

    /** A sell invoice to Reza: 2 pens at 500 and 1 ink at 300 (of product [prd]), 100 off, 90 tax, 400 received; remain 890. */
    private fun invoice(prd: Long = -1): Int {
        // Rows total 2 x 500 + 1 x 300 = 1300, and 1300 - 100 + 90 - 400 = 890 is stored as
        // bedehkar.
        db.open()
        val c = db.getCustomer(db.insertCustomer(obj_customer("Reza", 0).apply { isBuyer = 1; adrs1 = "" }).toInt())
        val id = db.insertFactor(obj_invoice().apply {
            customer = c; date = today; time = "10:00"; factor_number = "1"; discount = "100"; Maliat = "90"; bedehkar = "890"
        }, 1).toInt()
        // With prd at -1 no row counts in stock. With a real product id both rows do, so 2 + 1 = 3
        // units leave it.
        for ((t, n, p) in listOf(Triple("pen", "2", 500L), Triple("ink", "1", 300L))) db.insertRows(obj_invoice_row().apply {
            factorID = id; title = t; productID = prd; cal_in_Inventory = if (prd > 0) 1 else 0; setAmount(n); setEquivalentOrgUnit(n); vahed_price = p; vahed_price_w_takhfif = p
        })
        // A receipt of 400, tied to the invoice through FactorRef, with recType 1 and isDaryafti
        // 1.
        db.insertRecive(obj_recive().apply { recType = 1; isDaryafti = 1; FactorRef = id; setAmount("400"); AddedDate = today; customer = c })
        db.close()
        return id
    }

    /** The sell list as the route starts it. */
    private fun list() = Robolectric.buildActivity(AllInvoicesActivity::class.java,
        Intent(app, AllInvoicesActivity::class.java).putExtra("issellfactor", 1)).setup().get()

    /**
     * Measures and lays out at 1000x2000 so getChildAt(0) returns a row. Each call lays the list
     * out again, which the count checks after an action rely on.
     */
    private fun rc(list: AllInvoicesActivity) = list.factorFragment.view!!.findViewById<RecyclerView>(R.id.rc)!!
        .apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    /**
     * Clicks the given action button of the newest dialog; the cast fails if that dialog is not a
     * MaterialDialog.
     */
    private fun dialogButton(action: DialogAction) = (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(action).performClick()

    /** Taps the list's first invoice and opens the invoice screen it starts. */
    private fun reopen(): AddInvoiceActivity {
        val list = list()
        rc(list).getChildAt(0).performClick()
        // The first row's tap must have started an activity, and the invoice screen is built from
        // that intent.
        return Robolectric.buildActivity(AddInvoiceActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    private fun text(act: AddInvoiceActivity, id: Int) = act.findViewById<TextView>(id)!!.text.toString()

    // J20/J21: reopened from the list, the invoice shows its rows, their sum and rows - discount + tax - receipts.
    @Test
    fun invoiceReopenedFromTheListShowsRowsTotalAndRemain() {
        invoice()
        val act = reopen()
        assertEquals(2, act.findViewById<RecyclerView>(R.id.rc)!!.adapter!!.itemCount)
        assertEquals("Reza", text(act, R.id.buyerName))
        // The rows sum to 1000 + 300 = 1300, shown with a thousands separator.
        assertEquals("1,300", text(act, R.id.NtotlHoruf))
        assertEquals("890", text(act, R.id.Nbedehkar))
    }

    // J21: the list's long press copies the invoice into a second sell invoice with the same rows.
    @Test
    fun copyFromTheListMakesASecondInvoiceWithTheSameRows() {
        val id = invoice()
        val list = list()
        // The long press opens the row's action dialog, whose positive button makes the copy.
        rc(list).getChildAt(0).performLongClick()
        dialogButton(DialogAction.POSITIVE)
        // After the copy the list must hold both the original and the new invoice.
        assertEquals(2, rc(list).adapter!!.itemCount)
        db.open()
        // The wide date bounds take every type 1 invoice; single with id != id picks the copy and
        // fails unless there is exactly one.
        val copy = db.findReport("", -1, "", "0000", "9999", 1, true).single { it.id != id }
        fun rows(f: Int) = db.getAllFactorRows(f).map { "${it.title} ${it.getAmount()} ${it.getTotal(true)}" }
        // A row total is amount times unit price: 2 x 500 = 1000.0 and 1 x 300 = 300.0.
        assertEquals(listOf("pen 2 1000.0", "ink 1 300.0"), rows(copy.id))
        assertEquals(rows(id), rows(copy.id))
        db.close()
    }

    // J21 and stock: deleting the invoice with its receipts from the list removes its rows and gives back the stock.
    @Test
    fun deleteFromTheListRemovesInvoiceRowsReceiptsAndGivesBackStock() {
        db.open()
        val p = db.insertProduct(obj_product().apply { name = "pen"; vahed = "pcs"; frst_Inventory = "10"; p_type = 1 })
        db.close()
        val id = invoice(p)
        // A stock of 10, minus the 3 units the two rows take, leaves 7.
        db.open(); assertEquals("7", db.getInventoryPrd(p)); db.close()
        val list = list()
        rc(list).getChildAt(0).performLongClick()
        // The neutral button of the action dialog, then the negative button of the next dialog,
        // must delete the invoice together with its receipts, as the checks below require.
        dialogButton(DialogAction.NEUTRAL)
        dialogButton(DialogAction.NEGATIVE)
        assertEquals(0, rc(list).adapter!!.itemCount)
        db.open()
        assertNull(db.getFactor(id))
        // After the delete there are no rows, a Long receipt sum of 0, and stock back at 10.
        assertEquals(listOf(0, 0L, "10"), listOf(db.getAllFactorRows(id).size, db.sumRecives_a_Factor(id), db.getInventoryPrd(p)))
        db.close()
    }

    // J20: sharing as text sends the customer, the rows and the remain.
    @Test
    fun shareAsTextSendsCustomerRowsAndTotal() {
        invoice()
        val act = reopen()
        act.findViewById<View>(R.id.printIcon)!!.performClick()
        // The print icon opens a dialog; its share-all-as-text item must start a chooser that
        // wraps an ACTION_SEND intent.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sh_txt_all)!!.performClick()
        val chooser = shadowOf(act).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val body = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The expected numbers go through ExtraMthd.changeNumber so their digits match the body's;
        // 1,000 is the pen row's total and 890 the remain.
        listOf("Reza", "pen", "ink", ExtraMthd.changeNumber("1,000"), ExtraMthd.changeNumber("مانده:890")).forEach {
            assertTrue(body, body.contains(it))
        }
    }
}
