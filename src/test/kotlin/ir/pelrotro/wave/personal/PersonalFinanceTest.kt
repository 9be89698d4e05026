package ir.pelrotro.wave.personal

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.activity.adds.AddCardActivity
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllInstallmentsActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_installment
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_loan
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
    private fun <T> db(f: (DBAdapter) -> T): T = DBAdapter(ctx).let { it.open(); try { f(it) } finally { it.close() } }

    /** J9: a card added on the add-card screen is stored; an empty name is refused. */
    @Test
    fun addCard() {
        val before = db { it.allCard.size }
        val act = Robolectric.buildActivity(AddCardActivity::class.java).setup().get()
        act.fabAddclicked(act.findViewById(R.id.addCard))
        assertEquals(before, db { it.allCard.size })
        act.findViewById<EditText>(R.id.cardName)!!.setText("کیف پول")
        act.findViewById<EditText>(R.id.et_frstSHarj)!!.setText("1,500")
        act.fabAddclicked(act.findViewById(R.id.addCard))
        val card = db { it.allCard }.last()
        assertEquals("کیف پول", card.name)
        assertEquals("1500", card.frstSharj)
    }

    /** J11: the category list, started to pick a cost category, returns the tapped one's id. */
    @Test
    fun pickCategory() {
        db { }
        android.database.sqlite.SQLiteDatabase.openDatabase(ctx.getDatabasePath("tb_app").path, null, 0).use {
            it.execSQL("INSERT INTO tb_cat (category_name, category_forCosts, category_forIncoms, category_fatherCatID) VALUES ('حقوق', 0, 1, 0), ('خوراک', 1, 0, 0)")
        }
        val intent = Intent(ctx, AllCategoriesActivity::class.java).putExtra("getMode", 1442).putExtra(KEYS.getType, 22)
        val act = Robolectric.buildActivity(AllCategoriesActivity::class.java, intent).setup().get()
        val list = act.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        assertEquals(listOf("خوراک"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as Category).name })
        val first = list.adapter.getItem(0) as Category
        list.performItemClick(null, 0, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        assertEquals(first.id, shadowOf(act).resultIntent.getIntExtra("catID", -1))
    }

    /** J13: a loan's installments, paid or not, are listed by the installments screen. */
    @Test
    fun loanInstallments() {
        val loanId = db { d ->
            val card = Card().apply { id = d.insertCard(Card().apply { name = "ملت"; card_number = "*NOCARD*" }).toInt() }
            val id = d.insertLoan(obj_loan().apply { loan_type = "مسکن"; loan_recive_amount = "3000"; this.card = card; category = d.getCat(Category.NOCATID) })
            for (n in 1..3) d.insertInstallment(obj_installment().apply {
                loadID = id; installment_number = n; amount = "1000"; paystatus = if (n == 1) 1 else 0
                maturityDate = "1403-0$n-01"; this.card = card; category = d.getCat(Category.NOCATID)
            })
            assertEquals(2, d.findInstallments(id, false).size)
            id
        }
        val act = Robolectric.buildActivity(AllInstallmentsActivity::class.java,
            Intent(ctx, AllInstallmentsActivity::class.java).putExtra("loan_id", loanId)).setup().get()
        val rc = act.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView
        assertEquals(3, rc.adapter!!.itemCount)
    }
}
