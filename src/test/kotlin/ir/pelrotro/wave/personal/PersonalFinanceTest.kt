/*
 * Robolectric tests that drive the finance screens and then check the stored rows through
 * DBAdapter. Each read or write goes through the db helper, which opens a fresh DBAdapter, runs
 * one block and closes it. Some tests insert categories with raw SQL on the tb_app file, so an
 * empty db call first makes sure that file and its tables exist. The private cost helper plants a
 * category and a cost in it, and the budget and report tests read them back.
 */
package ir.pelrotro.wave.personal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.activity.adds.AddBudgetActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.AddCardActivity
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllInstallmentsActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_installment
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_budget
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_loan
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_transaction
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalFinanceTest {
    private val ctx = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The adapter is closed in finally, so a failing assertion inside the block still releases it.
     * The block's result is passed back, which lets a test read a value in one line.
     */
    private fun <T> db(f: (DBAdapter) -> T): T = DBAdapter(ctx).let { it.open(); try { f(it) } finally { it.close() } }

    /** J9: a card added on the add-card screen is stored; an empty name is refused. */
    @Test
    fun addCard() {
        // The count is taken before the screen opens so the refusal check compares against it
        // rather than against zero.
        val before = db { it.allCard.size }
        val act = Robolectric.buildActivity(AddCardActivity::class.java).setup().get()
        // No name has been typed yet, so this press must store nothing and the count stays as it
        // was.
        act.fabAddclicked(act.findViewById(R.id.addCard))
        assertEquals(before, db { it.allCard.size })
        act.findViewById<EditText>(R.id.cardName)!!.setText("کیف پول")
        // The amount is typed with a thousands separator, and the assertion below expects it
        // stored as plain digits.
        act.findViewById<EditText>(R.id.et_frstSHarj)!!.setText("1,500")
        act.fabAddclicked(act.findViewById(R.id.addCard))
        // The new card is taken as the last one in allCard, so this relies on that list keeping
        // insertion order.
        val card = db { it.allCard }.last()
        assertEquals("کیف پول", card.name)
        assertEquals("1500", card.frstSharj)
    }

    /** J11: the category list, started to pick a cost category, returns the tapped one's id. */
    @Test
    fun pickCategory() {
        // Only open and close run here, so the tables exist before the raw SQLiteDatabase opens
        // the file; flags 0 opens it read-write without creating it.
        db { }
        android.database.sqlite.SQLiteDatabase.openDatabase(ctx.getDatabasePath("tb_app").path, null, 0).use {
            // One row is flagged for incomes only and one for costs only, so the list shows
            // whether the screen keeps just the cost categories.
            it.execSQL("INSERT INTO tb_cat (category_name, category_forCosts, category_forIncoms, category_fatherCatID) VALUES ('حقوق', 0, 1, 0), ('خوراک', 1, 0, 0)")
        }
        val intent = Intent(ctx, AllCategoriesActivity::class.java).putExtra("getMode", 1442).putExtra(KEYS.getType, 22)
        val act = Robolectric.buildActivity(AllCategoriesActivity::class.java, intent).setup().get()
        // The ListView is taken as the first child of the content view instead of being found by
        // an id.
        val list = act.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        // Only the cost-flagged row may appear, which proves the extras select cost categories.
        assertEquals(listOf("خوراک"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as Category).name })
        val first = list.adapter.getItem(0) as Category
        // A null view and id 0 are enough to fire the list's item listener for position 0.
        list.performItemClick(null, 0, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        // The -1 default makes a missing catID extra fail the comparison.
        assertEquals(first.id, shadowOf(act).resultIntent.getIntExtra("catID", -1))
    }

    /** J13: a loan's installments, paid or not, are listed by the installments screen. */
    @Test
    fun loanInstallments() {
        val loanId = db { d ->
            val card = Card().apply { id = d.insertCard(Card().apply { name = "ملت"; card_number = "*NOCARD*" }).toInt() }
            // The returned loan id links the installments below to this loan.
            val id = d.insertLoan(obj_loan().apply { loan_type = "مسکن"; loan_recive_amount = "3000"; this.card = card; category = d.getCat(Category.NOCATID) })
            for (n in 1..3) d.insertInstallment(obj_installment().apply {
                loadID = id; installment_number = n; amount = "1000"; paystatus = if (n == 1) 1 else 0
                maturityDate = "1403-0$n-01"; this.card = card; category = d.getCat(Category.NOCATID)
            })
            // Only installment 1 is paid, so the call with false is expected to return the other
            // 2.
            assertEquals(2, d.findInstallments(id, false).size)
            id
        }
        val act = Robolectric.buildActivity(AllInstallmentsActivity::class.java,
            Intent(ctx, AllInstallmentsActivity::class.java).putExtra("loan_id", loanId)).setup().get()
        val rc = act.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView
        // All 3 installments are expected, paid or not, so the screen does not filter on
        // paystatus.
        assertEquals(3, rc.adapter!!.itemCount)
    }

    /** A cost of [price] today in a new category, on a new card; returns the category id. */
    private fun cost(cat: String, price: String): Int {
        db { }
        val catId = android.database.sqlite.SQLiteDatabase.openDatabase(ctx.getDatabasePath("tb_app").path, null, 0).use {
            it.execSQL("INSERT INTO tb_cat (category_name, category_forCosts, category_forIncoms, category_fatherCatID) VALUES (?, 1, 0, 0)", arrayOf(cat))
            // max(category_id) is the row just inserted, as nothing else writes to the table in
            // between.
            android.database.DatabaseUtils.longForQuery(it, "SELECT max(category_id) FROM tb_cat", null).toInt()
        }
        db { d -> d.insertTransaction(obj_transaction().apply {
            card_id = d.insertCard(Card().apply { name = "نقد"; card_number = "*NOCARD*" }).toInt(); category = d.getCat(catId); this.price = price; trans_type = "-"
            // The date is the first element of this month's range, the same value reportDateFilter
            // later uses as both range ends.
            date = Extra.getFromToThisMonth()[0]
        }) }
        return catId
    }

    /** J15: the add-budget screen refuses an empty amount and stores one with an amount. */
    @Test
    fun addBudget() {
        val act = Robolectric.buildActivity(AddBudgetActivity::class.java).setup().get()
        // The amount is still empty, so this save must be refused.
        act.onDoneClick(null)
        assertEquals(0, db { it.findBudgetsFullDtl("", -1, -1).size })
        act.findViewById<EditText>(R.id.et_amount)!!.setText("500,000")
        act.onDoneClick(null)
        // single() also fails if the refused save had stored a row. Here "500,000" comes back as
        // "500000".
        assertEquals("500000", db { it.findBudgetsFullDtl("", -1, -1) }.single().bdgt_amount)
    }

    /** Budget use: this month's costs in the budget's category count against it. */
    @Test
    fun budgetUse() {
        val catId = cost("خوراک", "250")
        val b = db { d ->
            d.insertBudget(obj_budget().apply { bdgt_amount = "1000"; bdgt_mode = obj_budget.M_MONTHLY; category = d.getCat(catId) })
            d.findBudgetsFullDtl("", -1, -1).single()
        }
        // Only the one 250 cost falls in the budget's category this month.
        assertEquals(250L, b.sumTrans.toLong())
        // prgrs is the share spent in percent: 250 of 1000 gives 25.
        assertEquals(25L, b.prgrs.toLong())
    }

    /** Date filter: the category sums count only costs inside the asked range. */
    @Test
    fun reportDateFilter() {
        val catId = cost("سوخت", "700")
        db { d ->
            val day = Extra.getFromToThisMonth()[0]
            // A range of exactly one day still includes a cost dated that day.
            assertEquals("700", d.findCats(-1, "$catId", "-+", day, day).single().Pay)
            // A range far in the past holds no cost, so the category is left out rather than shown
            // with a zero sum.
            assertTrue(d.findCats(-1, "$catId", "-+", "0001-01-01", "0001-01-02").isEmpty())
        }
    }
}
