package ir.pelrotro.wave.business

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.navigation.NavigationView
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.InvoicePart.Activity.AddCustomerActivity
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity
import ir.pelrotro.wave.InvoicePart.Activity.AllProductsActivity
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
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

/** J17 customers (edit, search) and J18 bulk price change, driven as a user does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomersProductsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = DBAdapter(app)

    @Before
    fun open() { db.open() }

    @After
    fun close() = db.close()

    private fun customer(name: String) = db.insertCustomer(obj_customer(name, 0).apply {
        this.name = name; isBuyer = 1; frst_cash = "0"; birthDate = ""; tel1 = ""; tel2 = ""; subscriptCode = ""
    }).toInt()

    /** The names the list shows, once its filter has answered. */
    private fun shown(rc: RecyclerView, count: Int): List<String> {
        for (i in 0 until 50) { shadowOf(rc.context.mainLooper).idle(); if (rc.adapter!!.itemCount == count) break; Thread.sleep(100) }
        rc.measure(0, 0); rc.layout(0, 0, 500, 2000)
        return (0 until rc.childCount).map { rc.getChildAt(it).findViewById<TextView>(R.id.txt_name)!!.text.toString() }
    }

    // J17: a customer edited on the form the "AddCustomer?view=&id=" route opens keeps its id and
    // the list shows the new name.
    @Test
    fun editedCustomerKeepsItsIdAndListShowsNewName() {
        val id = customer("Ali")
        val intent = Intent(app, AddCustomerActivity::class.java).putExtra(KEYS.SndCustomer, db.getCustomer(id))
        val act = Robolectric.buildActivity(AddCustomerActivity::class.java, intent).setup().get()
        act.findViewById<EditText>(R.id.et_title)!!.setText("Ali Rezaei")
        act.findViewById<EditText>(R.id.et_showName)!!.setText("Ali R")
        act.findViewById<View>(R.id.alrt_save)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        assertEquals(listOf(id), db.findCustomers("", 0, true, true, true).map { it.id })
        assertEquals("Ali Rezaei", db.getCustomer(id).name)
        val list = Robolectric.buildActivity(AllCustomersActivity::class.java).setup().get()
        assertEquals(listOf("Ali R"), shown(list.findViewById(R.id.rcm)!!, 1))
    }

    // J17: the selector the "CustomerSelector?mode=1" route opens finds a customer by search text
    // and hands back the picked one.
    @Test
    fun customerSelectorSearchFindsOnlyTheMatch() {
        customer("Ali"); val sara = customer("Sara"); customer("Reza")
        val act = Robolectric.buildActivity(AllCustomersActivity::class.java,
            Intent(app, AllCustomersActivity::class.java).putExtra("getcustomer", true)).setup().get()
        val rc = act.findViewById<RecyclerView>(R.id.rcm)!!
        act.findViewById<EditText>(R.id.et_srch)!!.setText("Sar")
        assertEquals(listOf("Sara"), shown(rc, 1))
        rc.getChildAt(0).performClick()
        assertEquals(sara, shadowOf(act).resultIntent.getIntExtra("customerID", -1))
    }

    /** A product with a buy and a sell price. */
    private fun product(buy: String, sell: String) = db.insertProduct(obj_product().apply {
        name = "pen"; vahed = "pcs"; frst_Inventory = "0"; p_type = 1
    }).also { db.insertPrdPrice(obj_prd_price(it.toInt(), 1, buy, "", "BUY"), it); db.insertPrdPrice(obj_prd_price(it.toInt(), 1, sell, "", "SELL"), it) }

    /** The bulk price dialog, opened from its drawer item, filled and confirmed. */
    private fun changePrices(value: String, raise: Boolean, vararg radios: Int, round: Int = 0) {
        val act = Robolectric.buildActivity(AllProductsActivity::class.java, Intent(app, AllProductsActivity::class.java)).setup().get()
        act.findViewById<NavigationView>(R.id.navigation)!!.menu.performIdentifierAction(R.id.nav_incPrice, 0)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val view = dialog.customView!!
        view.findViewById<EditText>(R.id.et_darsad)!!.setText(value)
        view.findViewById<Spinner>(R.id.sp_round)!!.setSelection(round)
        radios.forEach { view.findViewById<RadioButton>(it)!!.isChecked = true }
        val inPrice = view.findViewById<RadioButton>(R.id.rd_inPrice)!!
        ((inPrice.parent as RadioGroup).getChildAt(if (raise) 0 else 1) as RadioButton).isChecked = true
        view.findViewById<View>(R.id.btn_done)!!.performClick()
        assertTrue(!dialog.isShowing)
    }

    private fun prices(p: Long) = db.getProduct(p).let { listOf(it.buy_price[0].price_price, it.sell_price[0].price_price) }

    // J18: +10 percent on sell prices raises 500 to 550 and leaves the buy price alone.
    @Test
    fun bulkPercentRaiseOnSellPricesOnly() {
        val p = product("300", "500")
        changePrices("10", true, R.id.rd_darsad, R.id.rd_sell)
        assertEquals(listOf("300", "550"), prices(p))
    }

    // J18: an amount lowered on both prices takes it from buy and sell alike.
    @Test
    fun bulkAmountDecreaseOnBuyAndSellPrices() {
        val p = product("300", "500")
        changePrices("50", false, R.id.rd_meghdar, R.id.rd_sell_buy)
        assertEquals(listOf("250", "450"), prices(p))
    }

    // J18: a raise on buy prices is rounded to the chosen step (hundreds) and leaves sell prices alone.
    @Test
    fun bulkRaiseOnBuyPricesRoundsToTheChosenStep() {
        val p = product("12345", "500")
        changePrices("10", true, R.id.rd_darsad, R.id.rd_buy, round = 2)
        assertEquals(listOf("13600", "500"), prices(p))
    }
}
