/*
 * Robolectric tests for adding, editing and deleting a cost, moving money between cards, the
 * category report and a personal loan. Balances are read through the balance helper, which takes
 * the first value of SumPriceTrans for one card. Tests that need exact balances first delete every
 * card so that only their own cards exist. Categories are created with raw SQL after an empty db
 * call has created the database. Screens that post work are given main-looper time through idle.
 */
package ir.pelrotro.wave.personal

import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.AccountingPart.TranserCardsDialog
import ir.pelrotro.wave.AccountingPart.activity.CatReportsActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.AddPLoanActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.AddTransactionsActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_pinstallment
import ir.pelrotro.wave.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionsTransfersTest {
    private val ctx = ApplicationProvider.getApplicationContext<Application>()
    private fun <T> db(f: (DBAdapter) -> T): T = DBAdapter(ctx).let { it.open(); try { f(it) } finally { it.close() } }
    /**
     * This advances the paused main looper's clock by ms, so delayed tasks due within that time
     * run.
     */
    private fun idle(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    private fun newCat(name: String, forIncomes: Int = 0): Int =
        android.database.sqlite.SQLiteDatabase.openDatabase(ctx.getDatabasePath("tb_app").path, null, 0).use {
            // Every new category is cost-flagged; forIncomes sets the income flag as well.
            it.execSQL("INSERT INTO tb_cat (category_name, category_forCosts, category_forIncoms, category_fatherCatID) VALUES (?, 1, ?, 0)", arrayOf(name, forIncomes))
            android.database.DatabaseUtils.longForQuery(it, "SELECT max(category_id) FROM tb_cat", null).toInt()
        }

    /**
     * The first element of the returned array is used as the card's balance, and the tests compare
     * it as a string.
     */
    private fun balance(cardId: Int) = db { it.SumPriceTrans(cardId, null, null, null, false, true)[0] }

    /** J7: a cost saved with a card and a picked category changes the card's balance and the category's sum; an edit changes them again and a delete takes them back. */
    @Test
    fun addEditAndDeleteATransaction() {
        db { }
        val catId = newCat("خوراک")
        // After the other cards are removed, this card is the only one the add screen can offer.
        // Its starting balance is 1000.
        val cardId = db { d -> d.allCard.forEach { d.deleteCard(it.id) }; d.insertCard(Card().apply { name = "ملت"; card_number = "*NOCARD*"; frstSharj = "1000" }).toInt() }
        val add = Robolectric.buildActivity(AddTransactionsActivity::class.java).setup().get()
        // With no category and no price, this save is refused and no transaction is counted.
        add.Save(add.findViewById(R.id.btn_done))
        assertEquals(0L, db { it.countAllTransactions() })
        add.onCatClick(null)
        // onCatClick starts the category picker for a result. The test hands back RESULT_OK with
        // catID itself, as the picker would.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, Intent().putExtra("catID", catId))
        add.findViewById<EditText>(R.id.et_price)!!.setText("250")
        add.Save(add.findViewById(R.id.btn_done))
        // 1000 minus the 250 cost gives 750.
        assertEquals("750", balance(cardId))
        // The range is wide enough to hold any date the screen may give the cost.
        assertEquals("250", db { it.findCats(-1, "$catId", "-+", "0001-01-01", "3123-11-29") }.single().Pay)

        // Transactions come grouped by day, so flatMap over thisDayTrans gives the single stored
        // one.
        val id = db { it.findAllTransEvents("", -1, "-1", "-+", "0001-01-01", "3123-11-29", false).flatMap { d -> d.thisDayTrans } }.single().id
        val edit = Robolectric.buildActivity(AddTransactionsActivity::class.java,
            Intent(ctx, AddTransactionsActivity::class.java).putExtra("Edit", true).putExtra("objtrkID", id)).setup().get()
        edit.findViewById<EditText>(R.id.et_price)!!.setText("400")
        edit.Save(null)
        // The edit replaces the old amount rather than adding to it: 1000 minus 400 gives 600.
        assertEquals("600", balance(cardId))
        val again = Robolectric.buildActivity(AddTransactionsActivity::class.java,
            Intent(ctx, AddTransactionsActivity::class.java).putExtra("Edit", true).putExtra("objtrkID", id)).setup().get()
        // onRmv asks for confirmation in a MaterialDialog, and only its positive button deletes.
        again.onRmv(null)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // After the delete the card is back to its starting 1000.
        assertEquals("1000", balance(cardId))
    }

    /** J10: the transfer dialog of route "AddTransferMoney" moves the amount, and charges the wage, between two cards; the same card on both sides is refused. */
    @Test
    fun transferMovesTheAmountBetweenTwoCards() {
        // Both cards start at 1000, and every earlier card is removed, so a and b are the only
        // choices in the dialog.
        val (a, b) = db { d -> d.allCard.forEach { d.deleteCard(it.id) }
            listOf("نقد", "ملت").map { n -> d.insertCard(Card().apply { name = n; card_number = "*NOCARD*"; frstSharj = "1000" }).toInt() } }
        newCat("انتقال", 1)
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // onDone is overridden to do nothing, so only the dialog's own saving is tested.
        object : TranserCardsDialog(act) { override fun onDone() {} }.Show()
        val dlg = ShadowDialog.getLatestDialog() as MaterialDialog
        (dlg.findViewById(R.id.et_amount) as EditText).setText("300")
        (dlg.findViewById(R.id.btn_done) as android.view.View).performClick()
        // Neither spinner was changed, so the press is expected to be refused and a keeps 1000.
        assertEquals("1000", balance(a))
        (dlg.findViewById(R.id.sp_toCard) as android.widget.Spinner).setSelection(1)
        (dlg.findViewById(R.id.et_Wage) as EditText).setText("10")
        (dlg.findViewById(R.id.btn_done) as android.view.View).performClick()
        // The wage is charged to the sender only: a pays 300 plus 10, ending at 690, and b gains
        // 300, ending at 1300.
        assertEquals(listOf("690", "1300"), listOf(balance(a), balance(b)))
    }

    /** J12: the category report, searched over its default range (this month), lists the category with this month's cost and a total row. */
    @Test
    fun categoryReportListsTheCategorySums() {
        db { }
        val catId = newCat("سوخت")
        db { d -> d.insertTransaction(ir.pelrotro.wave.AccountingPart.obj_adapter.obj_transaction().apply {
            card_id = d.insertCard(Card().apply { name = "نقد"; card_number = "*NOCARD*" }).toInt(); category = d.getCat(catId); price = "700"; trans_type = "-"; date = ir.pelrotro.wave.Other.Extra.getFromToThisMonth()[0]; time = "10:00" }) }
        val act = Robolectric.buildActivity(CatReportsActivity::class.java).setup().get()
        // onSrchClick opens the search dialog, and its search button runs the query over the
        // dialog's default range.
        act.onSrchClick(null)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_srch)!!.performClick()
        // Waiting 400 ms of looper time lets the search results reach the list.
        idle(400)
        val rc = act.findViewById<RecyclerView>(R.id.rc_cats)!!
        // The 2 rows are the one category plus the total row.
        assertEquals(2, rc.adapter!!.itemCount)
    }

    /** J14: a lent amount saved on the add screen (not without its dates) shows its remain after an installment comes back. */
    @Test
    fun personalLoanRemainFollowsItsInstallments() {
        // The add screen needs at least one card to exist.
        db { it.insertCard(Card().apply { name = "نقد"; card_number = "*NOCARD*" }) }
        val act = Robolectric.buildActivity(AddPLoanActivity::class.java, Intent(ctx, AddPLoanActivity::class.java).putExtra("give_ploans", 1)).setup().get()
        // Screen setup posts work, which must finish before the fields are filled in.
        idle(200)
        act.findViewById<RadioButton>(R.id.rb_money)!!.isChecked = true
        act.findViewById<RadioButton>(R.id.rb_lenderother)!!.isChecked = true
        act.findViewById<EditText>(R.id.et_fromOther)!!.setText("علی")
        // The amount goes into et_ploanTitle.
        act.findViewById<EditText>(R.id.et_ploanTitle)!!.setText("5,000")
        act.onDoneClick(act.findViewById(R.id.btn_done))
        // No dates have been picked yet, so the save must be refused.
        assertTrue(db { it.findPLoans(-1, -1, null, null, -1, LongArray(3)) }.isEmpty())
        // The screen reads the picked dates from the buttons' tags, so setting the tags stands in
        // for using the date pickers.
        act.findViewById<TextView>(R.id.btn_reciveDate)!!.tag = "1403-01-10"
        act.findViewById<TextView>(R.id.btn_reurnDate)!!.tag = "1403-06-10"
        act.onDoneClick(act.findViewById(R.id.btn_done))
        val loan = db { it.findPLoans(1, -1, null, null, -1, LongArray(3)) }.single()
        db { it.insertPInstallment(obj_pinstallment().apply { ploanID = loan.ploan_id; amount = "2000"; payDate = "1403-02-10" }) }
        // findPLoans fills this array as a side effect; its list result is not needed here.
        val sums = LongArray(3)
        db { it.findPLoans(1, -1, null, null, -1, sums) }
        // The remain is the lent 5000 minus the returned 2000, which is 3000.
        assertEquals(3000L, sums[2])
    }
}
