package ir.pelrotro.wave.business

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.activity.UpgradeActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity
import ir.pelrotro.wave.InvoicePart.Activity.AllInvoicesActivity
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The old business screens, started as the routes start them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusinessScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = DBAdapter(app)
    private val today = CivilDate().getString(true, "-")

    private fun invoices(n: Int, cid: Int) = repeat(n) {
        db.insertFactor(obj_invoice().apply { customer = db.getCustomer(cid); date = today; time = "10:00"; factor_number = db.getlastFactorNumberPluse1(1) }, 1)
    }

    // J17 and J21: the customers and the sell invoices show in their lists.
    @Test
    fun customerAndInvoiceListsShowTheSavedRows() {
        db.open()
        val cid = db.insertCustomer(obj_customer("Ali", 0).apply { isBuyer = 1 }).toInt()
        invoices(2, cid)
        db.close()
        val customers = Robolectric.buildActivity(AllCustomersActivity::class.java).setup().get()
        assertEquals(1, customers.findViewById<RecyclerView>(R.id.rcm)!!.adapter!!.itemCount)
        val list = Robolectric.buildActivity(AllInvoicesActivity::class.java,
            Intent(app, AllInvoicesActivity::class.java).putExtra("issellfactor", 1)).setup().get()
        shadowOf(list.mainLooper).idle()
        assertEquals(2, list.factorFragment.view!!.findViewById<RecyclerView>(R.id.rc)!!.adapter!!.itemCount)
    }

    // J20 and the free-tier rule: past the free invoice count a new invoice opens the upgrade screen.
    @Test
    fun freeTierStopsNewInvoicesPastTheLimit() {
        db.open()
        val cid = db.insertCustomer(obj_customer("Sara", 0)).toInt()
        invoices(Setting(app).maxFreeModeFactor + 1, cid)
        db.close()
        val intent = Intent(app, AddInvoiceActivity::class.java).putExtra("isnew", true).putExtra("issellfactor", 1)
        val act = Robolectric.buildActivity(AddInvoiceActivity::class.java, intent).setup().get()
        assertEquals(UpgradeActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
    }

    @Test
    fun withinTheFreeCountANewInvoiceOpens() {
        val act = Robolectric.buildActivity(AddInvoiceActivity::class.java,
            Intent(app, AddInvoiceActivity::class.java).putExtra("isnew", true).putExtra("issellfactor", 1)).setup().get()
        assertFalse(act.isFinishing)
    }
}
