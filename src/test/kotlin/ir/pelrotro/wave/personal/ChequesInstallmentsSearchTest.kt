/*
 * Drives personal-finance screens from end to end over one database file, through two layers: the
 * older DBAdapter sets up rows and checks them, while Room-backed view models and repositories do
 * the work being tested. db() opens a new DBAdapter for each call and always closes it. until()
 * runs the main looper while Room work on other threads finishes. pickToday accepts the date a
 * picker offers, and today() builds the stored date the tests expect. The four tests cover a
 * cheque's status change, paying an installment, the transaction search filters, and saving a bank
 * SMS as a receipt.
 */
package ir.pelrotro.wave.personal

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.activity.adds.AddInstallmentActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.SumbitSmsActivity
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllInstallmentsActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_installment
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_loan
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_transaction
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.page.receive.ReceivesPageVM
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChequesInstallmentsSearchTest {
    private val ctx = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Opening and closing on each call means no adapter handle stays open between steps while Room
     * writes the same file.
     */
    private fun <T> db(f: (DBAdapter) -> T): T = DBAdapter(ctx).let { it.open(); try { f(it) } finally { it.close() } }

    /** Runs the main looper until [done] holds (Room work runs on other threads). */
    private fun until(done: () -> Boolean) {
        // 250 rounds of 20 ms, about five seconds; done() is checked before idling, and a final
        // assertTrue fails the test if it still does not hold.
        repeat(250) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(done())
    }

    /** Opens the date picker of [button] and confirms the date it offers (today for an empty button). */
    private fun pickToday(button: View) {
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Today as the app stores dates: yyyy-MM-dd with the month counted from 0. */
    private fun today() = LocalDate.now().let { "%d-%02d-%02d".format(it.year, it.monthValue - 1, it.dayOfMonth) }

    /** The money received as cheques that the balances count, all cards, all time. */
    private fun chequesIn() = db { it.SumPriceTrans(-1, "0", null, null, true, false)[4] }

    /** J16: a received cheque counts in the balances while in progress; bounced from the receipts page, it no longer does. */
    @Test
    fun chequeStatusChange() {
        // Opens and closes the database once, so the file exists before the activity starts.
        db { }
        // Extras for a new received entry that is not a mix of cash and cheque.
        val intent = Intent(ctx, AddReciveActivity::class.java).putExtra("isnew", true).putExtra("ChnkAndNaghd", false).putExtra("isDaryafti", true)
        val act = Robolectric.buildActivity(AddReciveActivity::class.java, intent).setup().get()
        // The amount is typed with a grouping comma and is stored as "5000".
        act.findViewById<EditText>(R.id.et_amount)!!.setText("5,000")
        act.findViewById<EditText>(R.id.et_chkNumber)!!.setText("771")
        pickToday(act.findViewById(R.id.btn_chkDate)!!)
        // Calls the done handler directly, with no real button, to save the form.
        act.onDoneClick(null)
        // With no filters exactly one receipt must exist; single() throws on zero or several.
        val r = db { it.findRecives("", -1, -1, -1) }.single()
        assertEquals(listOf(obj_recive.CHECK, 0, today()), listOf(r.recType, r.ststus, r.RecCheckDate))
        assertEquals("5000", chequesIn())

        // The view model is built by hand and given its repository directly, without dependency
        // injection.
        val vm = ReceivesPageVM().apply { receiveRepository = ReceiveRepository(ctx, AppModule.provideAppDatabase(ctx).reciveDbDAO()) }
        vm.search(1, Receive.CHECK, null, null, null)
        until { vm.receiveList.value.isNotEmpty() }
        // The status change is written on a background thread, so the next step polls the row
        // until it shows the new status.
        vm.changeStatus(vm.receiveList.value.single().receive, 3)
        until { db { it.getRecive(r.id) }.ststus == 3 }
        assertEquals("0", chequesIn())
    }

    /** A loan of 3000 on a new card with two unpaid installments of 1000; returns the loan id. */
    private fun loan(): Long = db { d ->
        val card = Card().apply { id = d.insertCard(Card().apply { name = "ملت"; card_number = "*NOCARD*" }).toInt() }
        // A loan of 3000 received on the new card.
        val id = d.insertLoan(obj_loan().apply { loan_type = "مسکن"; loan_recive_amount = "3000"; loan_reciveDate = "2024-01-01"; this.card = card })
        // Two installments of 1000 due on "2024-01-01" and "2024-02-01"; the date pattern works
        // only while n stays below 10.
        for (n in 1..2) d.insertInstallment(obj_installment().apply { loadID = id; installment_number = n; amount = "1000"; maturityDate = "2024-0$n-01" })
        id
    }

    /** J13: paying the first installment on its edit screen (from the loan's list) marks it paid and takes it off the card's balance. */
    @Test
    fun payInstallment() {
        val loanId = loan()
        val list = Robolectric.buildActivity(AllInstallmentsActivity::class.java,
            Intent(ctx, AllInstallmentsActivity::class.java).putExtra("loan_id", loanId)).setup().get()
        // The RecyclerView is taken as the first child of the content view.
        val rc = list.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView
        // Clicking the first row starts AddInstallmentActivity, and the next line builds it from
        // that started intent.
        rc.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val act = Robolectric.buildActivity(AddInstallmentActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        act.findViewById<RadioButton>(R.id.rb_payed)!!.isChecked = true
        // Saving as a transaction also records the payment against the card.
        act.findViewById<CheckBox>(R.id.saveAsTrans)!!.isChecked = true
        pickToday(act.findViewById(R.id.btn_payDate)!!)
        act.onDoneClick(null)
        // Only the installment just paid is expected back for this loan.
        val q = db { it.findInstallments(loanId, true) }.single()
        assertEquals(listOf(1, 1, today()), listOf(q.installment_number, q.paystatus, q.payDate))
        val sums = db { it.SumPriceTrans(q.card.id, "0", null, null, false, true) }
        // The card's balance is 3000 received - 1000 paid = 2000, and the other entry checked
        // holds the 1000 paid.
        assertEquals(listOf("2000", "1000"), listOf(sums[0], sums[3]))
    }

    /** J8: the transaction search narrows the list by description text, by date range and by card. */
    @Test
    fun transactionSearchFilters() {
        // Reading writableDatabase opens Room and makes its schema before DBAdapter writes rows.
        val room = AppModule.provideAppDatabase(ctx).apply { openHelper.writableDatabase }
        // Two cards and three transactions; the block returns the first card's id for the card
        // filter.
        val a = db { d ->
            val cards = listOf("ملت", "ملی").map { n -> d.insertCard(Card().apply { name = n; card_number = "*NOCARD*" }) }
            // Each triple holds a description, a stored date and a card index.
            listOf(Triple("خرید نان", "2024-03-05", 0), Triple("خرید شیر", "2024-04-10", 0), Triple("نان و پنیر", "2024-04-20", 1)).forEach { (t, day, c) ->
                d.insertTransaction(obj_transaction().apply { desc = t; date = day; card_id = cards[c].toInt(); price = "100"; trans_type = "-" })
            }
            cards[0]
        }
        val vm = TransactionScreenVM(CatRepository(room.catDao()), CardRepository(ctx, room.cardDao()), AnyTransactionRepository(room.anyTransactionDao()))
        // Runs a search and waits until the result descriptions, taken as a set, equal the
        // expected ones; order is ignored.
        fun expect(vararg descs: String) { vm.search(); until { vm.searchResult.value.map { it.transaction.desc }.toSet() == descs.toSet() } }
        // Stored dates, so this range covers every row.
        vm.fromDate.value = "2024-01-01"; vm.toDate.value = "2024-12-29"
        expect("خرید نان", "خرید شیر", "نان و پنیر")
        // The description filter keeps rows that contain the text anywhere, at the end of the
        // description as well as at the start.
        vm.description.value = "نان"
        expect("خرید نان", "نان و پنیر")
        // Clearing the text and narrowing the range keeps only the two rows dated 2024-04.
        vm.description.value = ""; vm.fromDate.value = "2024-04-01"; vm.toDate.value = "2024-04-30"
        expect("خرید شیر", "نان و پنیر")
        vm.fromDate.value = "2024-01-01"
        // The card list loads on another thread, so the test waits for the card before selecting
        // it.
        until { vm.cardList.value.any { it.id == a } }
        // Selecting a card keeps only that card's rows within the date range.
        vm.selectedCards.add(vm.cardList.value.first { it.id == a })
        expect("خرید نان", "خرید شیر")
    }

    /** J24: a bank SMS saved from the inbox as a receipt (for a person) becomes a cleared cheque on its date and leaves the inbox. */
    @Test
    fun smsSavedAsReceipt() = try {
        // Set inside try and cleared in finally, so other tests run with the default spinner
        // behaviour.
        System.setProperty("robolectric.useRealSpinnerSelection", "true") // as BankSmsInboxTest: the screen relies on it
        val smsId = runBlocking {
            // insertBankSms returns the new row id, which is passed to the screen as the SMSID
            // extra.
            AppModule.provideAppDatabase(ctx).bankSmsDbDAO().insertBankSms(BankSms(date = "2024-08-02", time = "10:20", trans_type = "+", amount = "640000", bankName = "ملی"))
        }
        val submit = Robolectric.buildActivity(SumbitSmsActivity::class.java, Intent(ctx, SumbitSmsActivity::class.java).putExtra("SMSID", smsId.toInt())).setup().get()
        // Add4Customer starts AddReciveActivity filled from the SMS.
        submit.Add4Customer(null)
        val add = Robolectric.buildActivity(AddReciveActivity::class.java, shadowOf(submit).nextStartedActivity).setup().get()
        // Saves the form as filled, with no edits.
        add.onDoneClick(null)
        val r = db { it.findRecives("", -1, 1, -1) }.single()
        // The receipt keeps the SMS's amount and date and is stored as a cheque with status 2.
        assertEquals(listOf("640000", obj_recive.CHECK, 2, "2024-08-02"), listOf(r.amount, r.recType, r.ststus, r.RecCheckDate))
        // The saved SMS no longer counts in the inbox.
        assertEquals(0, db { it.CountSmsBank() })
    } finally {
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }
}
