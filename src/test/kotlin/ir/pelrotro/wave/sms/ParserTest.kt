/*
 * Drives the SMS Parser directly, built over the app's Room database. It checks which bodies count
 * as one-time codes, that a deposit is stored with a plus type and a plain price, and that an
 * unparsable body from a known bank raises a report notification. parse polls until a notification
 * appears or five seconds pass.
 */
package ir.pelrotro.wave.sms

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.regex.Parser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Parser's rules: one-time codes skipped, income sign, unparsable SMS reported (J25). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParserTest {
    private val c = ApplicationProvider.getApplicationContext<Application>()
    private val room = AppModule.provideAppDatabase(c)
    /**
     * Built by hand rather than through Hilt, with both repositories over the same Room instance.
     */
    private val parser = Parser(CardRepository(c, room.cardDao()), BankSmsRepository(c, room.bankSmsDbDAO()), c)
    private val manager = c.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val nm get() = shadowOf(manager)

    private fun parse(body: String) {
        // The sender carries a +98 prefix while the stored number is 3000123; the report test
        // still expects the bank to be found.
        parser.addSms2DB("+983000123", body, 0L, true)
        val end = System.currentTimeMillis() + 5000
        while (nm.allNotifications.isEmpty() && System.currentTimeMillis() < end) { shadowOf(c.mainLooper).idle(); Thread.sleep(50) }
    }

    @Test
    fun oneTimeCodesAndLoginMessagesAreSkipped() {
        // isNotAddOnSms gives false for the one-time-code and verification bodies and true for the
        // deposit body.
        assertFalse(parser.isNotAddOnSms("رمز پویا: 482913"))
        assertFalse(parser.isNotAddOnSms("کد تایید شما 1234"))
        assertTrue(parser.isNotAddOnSms("واریز:500,000\n1403/01/05"))
    }

    @Test
    fun depositIsIncomeAndUnparsableSmsIsReported() {
        val db = DBAdapter(c); db.open(); db.insertBankSmsNumber("3000123", "ملت"); db.close()
        parse("واریز:500,000\n1403/01/05 08:15")
        db.open(); val sms = db.getAllSmsBank("-1").single(); db.close()
        // The commas are stripped from 500,000 and the deposit gets the + type.
        assertEquals("+" to "500000", sms.trans_type to sms.price)
        // Clears earlier notifications so that single() below sees only the report.
        manager.cancelAll()
        parse("حساب شما به روز شد")
        val report = shadowOf(nm.allNotifications.single().contentIntent).savedIntent
        assertEquals("ir.pelrotro.wave.AccountingPart.activity.SplashScreenActivity", report.component!!.className)
        assertEquals("ملت", report.getStringExtra("exception_sms_parse_bank_name"))
    }
}
