/*
 * Checks bookkeeping jobs against the app's database under Robolectric. Each test seeds customers,
 * products, invoices and receipts through small helpers, then compares a balance, stock level,
 * total or report with hand-worked numbers. The DBAdapter is opened before every test and closed
 * after it. Receipts are inserted into the tb_revice table with raw SQLite. Tests that start an
 * activity or a view model poll the main looper until the asynchronous result appears.
 */
package ir.pelrotro.wave.business

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_PriodProfitActivity
import ir.pelrotro.wave.InvoicePart.Activity.UnitsManageActivity
import ir.pelrotro.wave.InvoicePart.InvoicePicker
import ir.pelrotro.wave.InvoicePart.obj_adapter.Rpt_spc_customer_Adapter
import ir.pelrotro.wave.InvoicePart.obj_adapter.UnitsAdapter
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_inout_prd
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_customer_factor_rcv
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_unit
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import ir.pelrotro.wave.compose.screen.business.WarehouseValueVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusinessJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = DBAdapter(app)
    /**
     * Dash-separated today from CivilDate; every invoice and receipt uses it, so this month's
     * reports include them.
     */
    private val today = CivilDate().getString(true, "-")

    @Before
    fun open() { db.open() }

    @After
    fun close() = db.close()

    /**
     * Every customer is a buyer; firstCash is stored as the opening balance string.
     */
    private fun customer(name: String, firstCash: String = "0") =
        db.insertCustomer(obj_customer(name, 0).apply { isBuyer = 1; frst_cash = firstCash }).toInt()

    /**
     * firstInventory is the given stock, and one BUY price row is added; the inserted id is
     * returned.
     */
    private fun product(stock: String, buy: String = "300") = db.insertProduct(obj_product().apply {
        name = "pen"; vahed = "pcs"; frst_Inventory = stock; p_type = 1
    }).also { db.insertPrdPrice(obj_prd_price(it.toInt(), 1, buy, "", "BUY"), it) }

    /** An invoice of [count] x [price] (discounted [net]) for the customer, with costs. */
    private fun invoice(cid: Int, sell: Int, count: String, price: Long, net: Long = price, prd: Long = 0, tax: String = "0", off: String = "0") =
        db.insertFactor(obj_invoice().apply {
            // The number comes from the adapter's next invoice number for the given sell flag.
            customer = db.getCustomer(cid); date = today; time = "10:00"; factor_number = db.getlastFactorNumberPluse1(sell)
            Maliat = tax; discount = off
        }, sell).toInt().also { id ->
            db.insertRows(obj_invoice_row().apply {
                // One row of count items at price, counted in inventory, with net as the
                // discounted unit price.
                factorID = id; title = "pen"; productID = prd; cal_in_Inventory = 1; setAmount(count); setEquivalentOrgUnit(count)
                vahed_price = price; vahed_price_w_takhfif = net
            })
        }

    /** A receipt (cash, or a cheque with its status) as the receive pages write it. */
    private fun receipt(cid: Int, invoice: Int, price: String, cheque: Int = -1) {
        // Opens the app's tb_app database file directly; use closes it after the insert.
        SQLiteDatabase.openDatabase(app.getDatabasePath("tb_app").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.insert("tb_revice", null, ContentValues().apply {
                // No cheque argument writes type 1 with status 0; a cheque writes type 2 with its
                // given status.
                put("rcv_type", if (cheque < 0) 1 else 2); put("rcv_status", maxOf(cheque, 0)); put("rcv_invoice_id", invoice)
                put("rcv_is_recive", 1); put("rcv_added_date", today); put("rcv_rec_check_date", today)
                put("rcv_price", price); put("rcv_customer_id", cid.toString())
            })
        }
    }

    // J17: a customer's debt follows their invoices, receipts and opening balance.
    @Test
    fun customerBalanceFromInvoicesReceiptsAndOpeningBalance() {
        val ali = customer("Ali", firstCash = "200")
        receipt(ali, invoice(ali, 1, "2", 500), "300")
        // The expected 500 is 2 × 500 = 1000, less the 300 receipt and the opening 200.
        assertEquals(500L, Rprt_PriodProfitActivity.calculateSellBuy(app, ali)[0])
    }

    // J18: the units screen lists the units; dragging one saves the new order.
    @Test
    fun unitsScreenListsAndReordersUnits() {
        db.insertUnit(obj_unit().apply { name = "kg"; sortUnit = 0 })
        db.insertUnit(obj_unit().apply { name = "box"; sortUnit = 1 })
        // n is read back rather than taken as 2, so units already in the database are counted too.
        val n = db.getAllUnits().size
        val act = Robolectric.buildActivity(UnitsManageActivity::class.java).setup().get()
        val rc = act.findViewById<RecyclerView>(ir.pelrotro.wave.R.id.rc)!!
        assertEquals(n, rc.adapter!!.itemCount)
        // Moves the last unit, box, to the front through a fresh adapter; the order is then read
        // back from the database.
        UnitsAdapter(db.getAllUnits(), act).onMoveItem(n - 1, 0)
        assertEquals("box", db.getAllUnits()[0].name)
    }

    // J19 and the stock rule: entries add, exits and sales take away, purchases add.
    @Test
    fun stockFollowsEntriesExitsSalesAndPurchases() {
        val p = product("10")
        fun move(input: Int, amount: String) = db.inserInOutPrd(obj_inout_prd().apply {
            product = db.getProduct(p); inout_is_input = input; inout_amount = amount; inout_date = today; inout_time = "10:00"; inout_desc = ""
        })
        // Input 1 is an entry and 0 an exit.
        move(1, "5"); move(0, "2")
        val c = customer("Sara")
        invoice(c, 1, "3", 500, prd = p)
        invoice(c, 0, "4", 300, prd = p)
        // 10 opening + 5 in − 2 out − 3 sold + 4 bought = 14.
        assertEquals("14", db.getInventoryPrd(p))
    }

    // J20 and the invoice rule: rows, discount and tax make the total; receipts leave the remain.
    @Test
    fun invoiceTotalWithDiscountTaxAndRemainAfterReceipt() {
        val row = obj_invoice_row().apply { setEquivalentOrgUnit("2"); vahed_price = 600; vahed_price_w_takhfif = 500 }
        // getTotal(false) uses the unit price: 2 × 600 = 1200. getTotal(true) uses the discounted
        // price: 2 × 500 = 1000.
        assertEquals(1200.0, row.getTotal(false), 0.0)
        assertEquals(1000.0, row.getTotal(true), 0.0)
        val c = customer("Reza")
        val id = invoice(c, 1, "2", 600, 500, tax = "90", off = "100")
        receipt(c, id, "400")
        val sums = db.getSumFactors("", -1, "", "0000", "9999", 1, false)
        // 1000 − 100 discount + 90 tax = 990 total; with 400 received, 590 remains.
        assertEquals(listOf(400L, 590L, 990L), listOf(sums[0], sums[1], sums[2]))
    }

    // J21: the invoice picker lists the sell invoices and hands back the chosen one.
    @Test
    fun invoicePickerListsInvoicesAndReturnsThePick() {
        val c = customer("Mina")
        // Two sell invoices and one buy, so the picker for sell flag 1 should list two.
        invoice(c, 1, "1", 100); invoice(c, 1, "1", 200); invoice(c, 0, "1", 50)
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        var picked: obj_invoice? = null
        InvoicePicker().pick(act, 1) { picked = it }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(2, dialog.items!!.size)
        // Selects the first item as a tap would.
        dialog.onItemSelected(dialog, android.view.View(act), 0, dialog.items!![0], false)
        assertEquals(1, picked!!.isSell_factor)
    }

    // J22 moeen and the debtor/creditor rule: returned cheques never count; in the strict mode
    // only passed or spent cheques do.
    @Test
    fun ledgerBalanceCountsChequesBySetting() {
        fun row(type: String, kind: Int, price: Long, status: Int = 0) = obj_rpt_customer_factor_rcv().apply {
            rowType = type; this.type = kind; this.price = price; this.status = status
        }
        // A 1000 invoice, 300 cash, a 200 cheque with status 3 and a 100 cheque with status 0.
        val rows = listOf(row("factor", 1, 1000), row("rec", 1, 300), row("rec", 2, 200, status = 3), row("rec", 2, 100, status = 0))
        // With 2158 the sum is 1000 − 300 − 100 = 600; with 8512 it is 1000 − 300 = 700, leaving
        // out the status-0 cheque as well.
        assertEquals(600L, Rpt_spc_customer_Adapter.calcSumALL(rows, false, 2158)[0])
        assertEquals(700L, Rpt_spc_customer_Adapter.calcSumALL(rows, false, 8512)[0])
        assertEquals(1000L, Rpt_spc_customer_Adapter.calcMande(rows, 0, 2158))
    }

    // J22 warehouse value: stock times the buy and sell prices, and their totals.
    @Test
    fun warehouseValueReportSumsStockAtBuyAndSellPrices() {
        val p = product("10", buy = "300")
        db.insertPrdPrice(obj_prd_price(p.toInt(), 1, "500", "", "SELL"), p)
        // A Room database opened on the same tb_app file that DBAdapter writes.
        val room = androidx.room.Room.databaseBuilder(app, ir.pelrotro.wave.compose.database.RoomDatabase::class.java, "tb_app").build()
        val vm = WarehouseValueVM(ProductRepository(app, room.productDBDAO(), room.inoutDbDAO(), room.invoiceDbDAO()))
        // Polls up to 50 times, 100 ms apart, draining the main looper until the view model has a
        // sell total.
        for (i in 0 until 50) { shadowOf(android.os.Looper.getMainLooper()).idle(); if (vm.sumValues["sell"] != null) break; Thread.sleep(100) }
        room.close()
        // Stock 10 at buy 300 is 3000 and at sell 500 is 5000; the value is their difference,
        // 2000.
        assertEquals(listOf("10", "3000", "5000", "2000"), listOf("stock", "buy", "sell", "value").map { vm.sumValues[it] })
    }

    // J22 period profit: this month's sells, buys, receipts and profit for a customer.
    @Test
    fun periodProfitScreenShowsThisMonthsSums() {
        val c = customer("Omid")
        val p = product("0", buy = "300")
        // 2 × 500 = 1000 sold and 250 received; the profit is 1000 − 2 × 300 = 400.
        receipt(c, invoice(c, 1, "2", 500, prd = p), "250")
        val act = Robolectric.buildActivity(Rprt_PriodProfitActivity::class.java,
            Intent(app, Rprt_PriodProfitActivity::class.java).putExtra("customerID", c)).setup().get()
        val txt = act.findViewById<TextView>(ir.pelrotro.wave.R.id.txt_result)!!
        // Same polling, until the result text is filled.
        for (i in 0 until 50) { shadowOf(act.mainLooper).idle(); if (txt.text.isNotEmpty()) break; Thread.sleep(100) }
        val shown = txt.text.toString()
        // The shown text doubles as the failure message; numbers are matched as substrings, with
        // 1000 grouped as "1,000".
        assertTrue(shown, shown.contains("1,000") && shown.contains("250") && shown.contains("400"))
    }
}
