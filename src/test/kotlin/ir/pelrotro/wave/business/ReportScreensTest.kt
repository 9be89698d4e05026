/*
 * Runs the report screens end to end under Robolectric. Helpers seed the legacy DBAdapter
 * database, and each test starts one report activity with the extras its caller would send. The
 * test then presses the search sheet's button and reads the texts the list adapter binds. The
 * adapter must be opened in open() before any helper runs. Receipts skip DBAdapter and go straight
 * into tb_revice through a second connection to the same tb_app file.
 */
package ir.pelrotro.wave.business

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.InvoicePart.Activity.Rpt_ProfitActivity
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_CustomActivity
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_MoeenActivity
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_bedBes_CustomersActivity
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_prdUsedActivity
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The business reports of J22, started with the intents their routes build, searched as a user does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = DBAdapter(app)
    /**
     * This is the first value from Extra.getFromToThisMonth. It is the default invoice and receipt
     * date, so seeded rows fall inside this month, unlike the 2000-01-05 invoice of the
     * product-use test.
     */
    private val day = Extra.getFromToThisMonth()[0]

    @Before
    fun open() { db.open() }

    @After
    fun close() = db.close()

    /**
     * Inserts a buyer whose opening cash is "0" and returns its row id as an Int, the form the
     * invoice and receipt helpers take.
     */
    private fun customer(name: String) = db.insertCustomer(obj_customer(name, 0).apply { isBuyer = 1; frst_cash = "0" }).toInt()

    /**
     * Returns the product's id, not the price row's, because also hands back the first insert's
     * result after one BUY price is added for it.
     */
    private fun product(buy: String) = db.insertProduct(obj_product().apply { name = "pen"; vahed = "pcs"; frst_Inventory = "0"; p_type = 1 })
        .also { db.insertPrdPrice(obj_prd_price(it.toInt(), 1, buy, "", "BUY"), it) }

    /**
     * Inserts one invoice of kind sell with a single "pen" row of count units. net is the unit
     * price after the row discount and defaults to price; prd of 0 leaves the row without a
     * product. Tax and invoice discount are "0", so a total is just count times unit price.
     * Returns the invoice id.
     */
    private fun invoice(cid: Int, sell: Int, count: String, price: Long, net: Long = price, prd: Long = 0, date: String = day) =
        db.insertFactor(obj_invoice().apply {
            customer = db.getCustomer(cid); this.date = date; time = "10:00"; factor_number = db.getlastFactorNumberPluse1(sell); Maliat = "0"; discount = "0"
        }, sell).toInt().also { id ->
            db.insertRows(obj_invoice_row().apply {
                // The amount and its base-unit equivalent are both count, and cal_in_Inventory = 1
                // lets the row move stock.
                factorID = id; title = "pen"; productID = prd; cal_in_Inventory = 1; setAmount(count); setEquivalentOrgUnit(count)
                vahed_price = price; vahed_price_w_takhfif = net
            })
        }

    /**
     * Opens its own read-write connection to tb_app and inserts one receipt of price for the
     * invoice and customer, dated day. The use block then closes the connection.
     */
    private fun receipt(cid: Int, invoice: Int, price: String) =
        SQLiteDatabase.openDatabase(app.getDatabasePath("tb_app").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.insert("tb_revice", null, ContentValues().apply {
                put("rcv_type", 1); put("rcv_status", 0); put("rcv_invoice_id", invoice); put("rcv_is_recive", 1)
                put("rcv_added_date", day); put("rcv_rec_check_date", day); put("rcv_price", price); put("rcv_customer_id", cid.toString())
            })
        }

    private inline fun <reified A : Activity> start(intent: Intent.() -> Unit = {}) =
        Robolectric.buildActivity(A::class.java, Intent(app, A::class.java).apply(intent)).setup().get()

    /** Clicks the search sheet's button (after [check]ing its options) and waits for the list. */
    private fun search(act: Activity, vararg check: Int): RecyclerView {
        // The newest dialog is taken to be the search sheet the report opened on start, so search
        // must follow start with no other dialog in between.
        val sheet = ShadowDialog.getLatestDialog()
        check.forEach { sheet.findViewById<CompoundButton>(it)!!.isChecked = true }
        sheet.findViewById<View>(R.id.btn_srch)!!.performClick()
        return awaitList(act)
    }

    private fun awaitList(act: Activity): RecyclerView {
        val rc = act.findViewById<RecyclerView>(R.id.rc)!!
        // Idles the main looper and sleeps 100 ms, up to 50 times (about five seconds), until the
        // adapter is set. On timeout the list comes back without one, and the caller's adapter!!
        // fails.
        for (i in 0 until 50) { shadowOf(act.mainLooper).idle(); if (rc.adapter != null) break; Thread.sleep(100) }
        return rc
    }

    /** The text of view [id] in row [pos] of the list, bound as the list binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun cell(rc: RecyclerView, pos: Int, id: Int): String {
        val a = rc.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Builds a holder of the row's own view type and binds it, so the text is exactly what the
        // adapter sets for that position, with no layout pass.
        val h = a.createViewHolder(rc, a.getItemViewType(pos)).also { a.bindViewHolder(it, pos) }
        return h.itemView.findViewById<TextView>(id)!!.text.toString()
    }

    // "factorProfit": an invoice's profit is (sell - buy price) x amount, before and after its row discount.
    @Test
    fun profitReportShowsSellMinusBuyTimesAmount() {
        val c = customer("Ali")
        invoice(c, 1, "2", 500, net = 450, prd = product(buy = "300"))
        val rc = search(start<Rpt_ProfitActivity>())
        assertEquals(2, rc.adapter!!.itemCount)
        // Two pens sold at 500, or 450 after the row discount, and bought at 300. Row 0 shows 2 ×
        // (500 − 300) = 400 and 2 × (450 − 300) = 300.
        assertEquals(listOf("400", "300"), listOf(R.id.txt_b, R.id.txt_c).map { cell(rc, 0, it) })
    }

    // "bedBesReport": debtors and creditors with their balances; settled customers are left out.
    @Test
    fun debtorsCreditorsReportShowsBalances() {
        val ali = customer("Ali")
        // Ali's invoice of 2 × 500 = 1000, less his 300 receipt, leaves 700. Sara's kind-0 invoice
        // gives her a 400 balance the other way, and Mina has no invoice at all.
        receipt(ali, invoice(ali, 1, "2", 500), "300")
        invoice(customer("Sara"), 0, "1", 400)
        customer("Mina")
        val rc = search(start<Rprt_bedBes_CustomersActivity>(), R.id.rb_both)
        assertEquals(4, rc.adapter!!.itemCount)
        // The two balance rows may come in either order, hence the set. Row 3 reads 300, which is
        // 700 − 400.
        assertEquals(setOf("بد 700", "بس 400"), (1..2).map { cell(rc, it, R.id.rpt_bedbes) }.toSet())
        assertEquals("300", cell(rc, 3, R.id.rpt_bedbes))
    }

    // "otherReport": the customers who bought most, by the money of their sell invoices.
    @Test
    fun customReportRanksTheBiggestBuyers() {
        val ali = customer("Ali")
        // Ali buys 2 × 500 + 1 × 300 = 1300 over two invoices and Sara buys 200, so Ali sits in
        // row 1 with 1300.
        invoice(ali, 1, "2", 500); invoice(ali, 1, "1", 300)
        invoice(customer("Sara"), 1, "1", 200)
        val rc = search(start<Rprt_CustomActivity>(), R.id.rd_more_buy)
        assertEquals(3, rc.adapter!!.itemCount)
        assertEquals(listOf("Ali", "1300"), listOf(R.id.rpt_cutomer, R.id.rpt_f1).map { cell(rc, 1, it) })
    }

    // "MoeenReport?customer=": the customer's ledger ends on the invoice less the receipt.
    @Test
    fun moeenReportRunsTheCustomersBalance() {
        val ali = customer("Ali")
        receipt(ali, invoice(ali, 1, "2", 500), "300")
        // The customerID extra picks Ali. His 1000 invoice less the 300 receipt leaves 700 in row
        // 1.
        val rc = search(start<Rprt_MoeenActivity> { putExtra("customerID", ali) })
        assertEquals(2, rc.adapter!!.itemCount)
        assertEquals("700", cell(rc, 1, R.id.txt_c))
    }

    // Product use, as the invoice row's history button opens it: this month's sales of that product only.
    @Test
    fun productUseReportSumsThisMonthsSales() {
        val p = product(buy = "300")
        val c = customer("Ali")
        // Only the first invoice counts. The second is dated 2000-01-05, outside this month, and
        // the 7 units belong to another product.
        invoice(c, 1, "3", 500, prd = p); invoice(c, 1, "10", 500, prd = p, date = "2000-01-05")
        invoice(c, 1, "7", 100, prd = product(buy = "50"))
        val act = start<Rprt_prdUsedActivity> {
            // With startSearch the screen searches on its own, so no sheet is clicked. idleFor
            // then runs the looper 200 ms ahead before polling.
            putExtra("prdID", p); putExtra("thisMonth", true); putExtra("issellfactor", 1); putExtra("startSearch", true)
        }
        shadowOf(act.mainLooper).idleFor(Duration.ofMillis(200))
        val rc = awaitList(act)
        assertEquals(2, rc.adapter!!.itemCount)
        // Row 1 shows the 3 units as -3 and their money, 3 × 500, as 1,500 with a grouping comma.
        assertEquals(listOf("-3", "1,500"), listOf(R.id.txt_a, R.id.txt_b).map { cell(rc, 1, it) })
    }
}
