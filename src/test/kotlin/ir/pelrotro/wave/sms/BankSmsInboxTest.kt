/*
 * Stores one bank SMS through Room and opens the inbox, which should list it. The test then
 * follows the row's submit button to the SMS submit screen and from there to the add-transaction
 * screen. Each next screen is built from the intent the previous one started. Saving must leave
 * exactly one transaction with the SMS's amount and type, and an empty inbox.
 */
package ir.pelrotro.wave.sms

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.activity.BankSmsActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.AddTransactionsActivity
import ir.pelrotro.wave.AccountingPart.activity.adds.SumbitSmsActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.BankSms
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J24: a stored bank SMS shows in the inbox; saved as a transaction it leaves the inbox. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankSmsInboxTest {
    /**
     * The test body is a try expression, so the finally clears the spinner property even if an
     * assertion fails.
     */
    @Test
    fun inboxSmsSavedAsTransaction() = try {
        // spinners pick their first selection on layout, as on a device (SumbitSmsActivity relies on it)
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val c = ApplicationProvider.getApplicationContext<Application>()
        runBlocking {
            // The SMS goes in through Room's DAO, while the later checks use DBAdapter on the same
            // app data.
            AppModule.provideAppDatabase(c).bankSmsDbDAO().insertBankSms(BankSms(date = "2024-08-02", time = "10:20",
                trans_type = "-", amount = "1250000", bankName = "ملی"))
        }
        val inbox = Robolectric.buildActivity(BankSmsActivity::class.java).setup().get()
        // Two seconds of looper time let the inbox load its rows.
        shadowOf(inbox.mainLooper).idleFor(Duration.ofSeconds(2))
        val rc = inbox.findViewById<RecyclerView>(R.id.rc)!!
        assertEquals(1, rc.adapter!!.itemCount)
        rc.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.sumbitBtn)!!.performClick()
        // The submit screen is built from the intent the inbox started, so it gets the SMS as the
        // inbox passed it.
        val submit = Robolectric.buildActivity(SumbitSmsActivity::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
        submit.findViewById<View>(R.id.btn_addTrans)!!.performClick()
        val add = Robolectric.buildActivity(AddTransactionsActivity::class.java, shadowOf(submit).nextStartedActivity).setup().get()
        // The add screen is saved as opened, so amount and type must come only from the SMS.
        add.findViewById<View>(R.id.btn_done)!!.performClick()
        val db = DBAdapter(c)
        db.open()
        assertEquals(1L, db.countAllTransactions())
        // Id 1 is the first transaction row, as the count above shows it is the only one.
        val t = db.getTransaction(1)
        assertEquals("1250000" to "-", t.price to t.trans_type)
        // A count of 0 shows that saving the transaction removed the SMS from the inbox.
        assertEquals(0, db.CountSmsBank())
        // This close sits outside the finally, so an earlier failed assertion leaves the adapter
        // open.
        db.close()
    } finally {
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }
}
