/*
 * Robolectric tests for receipts, budget details and the Compose transaction list. They seed data
 * through the old DBAdapter, raw SQL on the tb_app file, or the Room database from AppModule, then
 * build the screen and check what it shows. The cost helper adds one cost category and one cost
 * dated at the start of this month's range, then returns the category id for the budget and filter
 * tests. The Compose rule only watches content, because the tests set that content on activities
 * they build themselves.
 */
package ir.pelrotro.wave.personal

import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.compose.rememberNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import ir.pelrotro.wave.AccountingPart.activity.BudgetDtlActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllRecivesActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_budget
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_transaction
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.screen.personal.TransactionScreen
import ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptsBudgetsTransactionsTest {
    /**
     * An empty rule starts no activity; it reads whatever Compose content the tests set on their
     * own activities.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val ctx = ApplicationProvider.getApplicationContext<Application>()
    private fun <T> db(f: (DBAdapter) -> T): T = DBAdapter(ctx).let { it.open(); try { f(it) } finally { it.close() } }

    /** A cost of [price] today in a new category; returns the category id. */
    private fun cost(cat: String, price: String): Int = db { d ->
        val catId = android.database.sqlite.SQLiteDatabase.openDatabase(ctx.getDatabasePath("tb_app").path, null, 0).use {
            // The name is bound as an argument, so any text is stored as given.
            it.execSQL("INSERT INTO tb_cat (category_name, category_forCosts, category_forIncoms, category_fatherCatID) VALUES (?, 1, 0, 0)", arrayOf(cat))
            android.database.DatabaseUtils.longForQuery(it, "SELECT max(category_id) FROM tb_cat", null).toInt()
        }
        d.insertTransaction(obj_transaction().apply {
            // Each call inserts a new card, so every cost sits on a card of its own.
            card_id = d.insertCard(Card().apply { name = "نقد"; card_number = "*NOCARD*" }).toInt(); category = d.getCat(catId); this.price = price; trans_type = "-"
            date = Extra.getFromToThisMonth()[0]
        })
        catId
    }

    /** J16: a cash receipt saved on the add screen (not with an empty amount) shows in this month's received page. */
    @Test
    fun addReceiptShowsInReceiptsList() {
        // This creates the database before the screen reads it.
        db { }
        // These extras pick a new, cash, received receipt, and the expected recType NAGHD and
        // isDaryafti 1 follow from them.
        val intent = Intent(ctx, AddReciveActivity::class.java).putExtra("isnew", true).putExtra("ChnkAndNaghd", true).putExtra("isDaryafti", true)
        val act = Robolectric.buildActivity(AddReciveActivity::class.java, intent).setup().get()
        // The amount is empty, so nothing may be stored.
        act.onDoneClick(null)
        assertEquals(0, db { it.findRecives("", -1, -1, -1).size })
        act.findViewById<EditText>(R.id.et_amount)!!.setText("12,000")
        act.onDoneClick(null)
        val r = db { it.findRecives("", -1, -1, -1) }.single()
        // The typed "12,000" is expected back without the separator.
        assertEquals(listOf("12000", 1, obj_recive.NAGHD), listOf(r.amount, r.isDaryafti, r.recType))

        val all = Robolectric.buildActivity(AllRecivesActivity::class.java).setup().get()
        // Running the queued main-looper tasks lets the pager and its fragments finish setting up
        // before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pager = all.findViewById<ViewPager>(R.id.materialup_viewpager)!!
        // instantiateItem hands back the fragment already made for the current page, so its view
        // can be inspected.
        val page = (pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, pager.currentItem) as Fragment
        assertEquals(1, page.requireView().findViewById<RecyclerView>(R.id.rc)!!.adapter!!.itemCount)
    }

    /** J15: a monthly budget's detail screen sums this month's costs of its category. */
    @Test
    fun budgetDetailSumsItsCategory() {
        val catId = cost("خوراک", "250")
        val id = db { d -> d.insertBudget(obj_budget().apply { bdgt_amount = "1000"; bdgt_mode = obj_budget.M_MONTHLY; category = d.getCat(catId) }).toInt() }
        val act = Robolectric.buildActivity(BudgetDtlActivity::class.java, Intent(ctx, BudgetDtlActivity::class.java).putExtra("budgetId", id)).setup().get()
        // The check uses startsWith because the text may carry more after the sum.
        assertTrue(act.findViewById<TextView>(R.id.sumCostMonth)!!.text.startsWith("250"))
    }

    /** J8: the transaction list of route AllTransaction?catID= shows the category's movements only. */
    @Test
    fun transactionListFiltersByCategory() {
        val food = cost("خوراک", "250")
        cost("سوخت", "700")
        val room = AppModule.provideAppDatabase(ctx)
        // The view model is built by hand from repositories over the same Room database, with no
        // injection.
        val vm = TransactionScreenVM(CatRepository(room.catDao()), CardRepository(ctx, room.cardDao()), AnyTransactionRepository(room.anyTransactionDao()))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { TransactionScreen(rememberNavController(), food, vm) }
        // The wait lasts up to 5000 ms for the line of the 250 cost in its category. The text,
        // with its two spaces, must match exactly.
        compose.waitUntil(5000) { compose.onAllNodesWithText("-250  خوراک").fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        // Matching by substring catches any node that mentions the other category at all.
        assertEquals(0, compose.onAllNodesWithText("سوخت", substring = true).fetchSemanticsNodes().size)
    }
}
