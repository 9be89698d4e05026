/*
 * Exercises the older SQLite DBAdapter directly. Before each test it opens the adapter and adds
 * one card with an opening balance of 1000, and after each test it closes the adapter. trans()
 * builds transactions on that card, dated today by default. The tests cover dashboard sums and
 * counts, deleting a linked transfer pair, and invoice numbering, totals and reports.
 */
package ir.pelrotro.wave.legacy

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_transaction
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row
import ir.pelrotro.wave.Other.Extra
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DBAdapterTest {
    private val db = DBAdapter(ApplicationProvider.getApplicationContext<Application>())
    /**
     * Today's date as a dash-separated string, used as the default transaction date.
     */
    private val today = CivilDate().getString(true, "-")
    /**
     * Holds the id of the card made in open(), so trans() can link to it.
     */
    private var card = 0

    private fun trans(type: String, price: String, date: String = today) = obj_transaction().also {
        it.card_id = card; it.trans_type = type; it.price = price; it.date = date; it.time = "10:00"
    }

    @Before
    fun open() {
        db.open()
        // insertCard returns the new row id as a Long, which is narrowed to Int for the
        // transaction field.
        card = db.insertCard(Card().apply { name = "ملی"; card_number = "6037991234567890"; frstSharj = "1000" }).toInt()
    }

    @After
    fun close() = db.close()

    @Test
    fun dashboardSumsAndCounts() {
        db.insertTransaction(trans("+", "500"))
        db.insertTransaction(trans("-", "200"))
        // Dated outside the current month, so only the all-time sums count it.
        db.insertTransaction(trans("-", "50", "2001-00-01"))
        val month = Extra.getFromToThisMonth()
        // Within a month range the first three entries give balance, income and expense: 500 - 200
        // = 300, with 500 in and 200 out, and no opening balance added.
        val sums = db.SumPriceTrans(-1, "0", month[0], month[1], true, false)
        assertEquals(listOf("300", "500", "200"), sums.take(3).toList())
        // all time, from the cards' opening balances
        assertEquals("1250", db.SumPriceTrans(-1, null, null, null, true, false)[0])
        // Filtering by this card gives the same 1250, because it is the only card; a card id with
        // no rows gives "0".
        assertEquals("1250", db.SumPriceTrans(card, null, null, null, true, true)[0])
        assertEquals("0", db.SumPriceTrans(card + 1, null, null, null, true, true)[0])
        assertEquals(3L, db.countAllTransactions())
        // The two rows dated today fall on one day in the month, so one day event comes back,
        // summed 500 - 200 = 300.
        val days = db.findAllTransEvents(null, -1, "-1", "-+", month[0], month[1], false)
        assertEquals(1, days.size)
        assertEquals("300", days[0].sumThisDay)
    }

    @Test
    fun aTransferIsDeletedWithItsOtherHalf() {
        // The halves of a transfer point at each other: the second half names the first with
        // "FROM:", then the first is updated to name the second with "TO:".
        val from = db.insertTransaction(trans("", "70"))
        val to = db.insertTransaction(trans("FROM:$from", "70"))
        db.updateTrans(db.getTransaction(from).apply { trans_type = "TO:$to" })
        // Both halves are 70 and cancel out, so only the opening balance of 1000 remains.
        assertEquals("1000", db.SumPriceTrans(-1, null, null, null, true, false)[0])
        // Deleting one half also removes the half it points to, and getTransaction then returns
        // null for it.
        db.deleteTrans(db.getTransaction(to))
        assertNull(db.getTransaction(from))
    }

    @Test
    fun invoiceTotalsReceiptsAndTheFreeInvoiceCount() {
        val buyer = db.insertCustomer(obj_customer("Ali", 0).apply { isBuyer = 1 }).toInt()
        val invoice = obj_invoice().apply {
            // The invoice number is taken from getlastFactorNumberPluse1 before the insert; after
            // the insert the same call moves on to "2".
            customer = db.getCustomer(buyer); date = today; factor_number = db.getlastFactorNumberPluse1(1); discount = "100"
        }
        val id = db.insertFactor(invoice, 1).toInt()
        // Two units with a list price of 600 and a price after item discount of 500.
        db.insertRows(obj_invoice_row().apply { factorID = id; title = "x"; setAmount("2"); setEquivalentOrgUnit("2"); vahed_price = 600; vahed_price_w_takhfif = 500 })
        assertEquals("2", db.getlastFactorNumberPluse1(1))
        assertEquals(1, db.CountAllFactors())
        // No receipts have been recorded against the invoice yet.
        assertEquals(0L, db.sumRecives_a_Factor(id))
        // The wide date range takes in today's invoice, whatever today is.
        val sums = db.getSumFactors("", -1, "0,1,2", "2000-01-01", "2123-12-29", 1, false)
        assertEquals(900L, sums[2]) // 2 x 500 - 100
        assertEquals(900L, sums[1])
        // findReport matches the customer name and returns the invoice with its customer attached.
        assertEquals("Ali", db.findReport("Ali", -1, "0", today, today, 1, false)[0].customer.showName)
    }
}
