/*
 * Broadcasts hand-built SMS PDUs as SMS_RECEIVED and checks that only a transaction message from a
 * registered bank number is stored and notified, with the notification routed to the stored row.
 * The test polls the database while idling the main looper until that row appears.
 */
package ir.pelrotro.wave.sms

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.Other.Setting
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream

/** J23: SMS_RECEIVED from a known bank → BankSms row + "save as" notification; others ignored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncomingSmsTest {
    private val c = ApplicationProvider.getApplicationContext<Application>()
    private val db = DBAdapter(c)

    /** An SMS-DELIVER PDU with a UCS2 body. */
    private fun pdu(from: String, body: String): ByteArray = ByteArrayOutputStream().apply {
        // Follows the SMS-DELIVER layout: no service-centre address, the first octet, the sender's
        // digit count and its address type.
        write(byteArrayOf(0, 4, from.length.toByte(), 0x81.toByte()))
        val d = if (from.length % 2 == 1) "${from}F" else from
        // Digits go two per byte, low nibble first, and an odd count is padded with F. For
        // example, 3000123 becomes 3000123F and then 0x03, 0x00, 0x21, 0xF3.
        for (i in d.indices step 2) write((d[i + 1].digitToIntOrNull() ?: 15) shl 4 or d[i].digitToInt())
        write(byteArrayOf(0, 8, 0x42, 0x30, 0x12, 0x01, 0, 0, 0))
        // write(Int) keeps only the low byte, so the UTF-16 body must stay within 255 bytes.
        val ud = body.toByteArray(Charsets.UTF_16BE); write(ud.size); write(ud)
    }.toByteArray()

    private fun receive(from: String, body: String) = c.sendBroadcast(
        Intent("android.provider.Telephony.SMS_RECEIVED").setPackage(c.packageName)
            .putExtra("pdus", arrayOf<Any>(pdu(from, body))).putExtra("format", "3gpp"))

    private fun smsCount(): Int { db.open(); return db.CountSmsBank().also { db.close() } }

    @Test
    fun knownBankSmsIsSavedAndNotified() {
        Setting(c).activeSmsReceive = true
        db.open(); db.insertBankSmsNumber("3000123", "ملی"); db.close()
        // First an unregistered sender, then a one-time code from the registered one. The
        // single-row and single-notification checks below show that both were dropped.
        receive("9999", "برداشت:1,250,000\n6037**7890\n1403/05/12\n10:20")
        receive("3000123", "رمز پویا 123456")
        receive("3000123", "برداشت:1,250,000\n6037**7890\n1403/05/12\n10:20")
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, idling the main looper between checks so posted work runs.
        while (smsCount() == 0 && System.currentTimeMillis() < end) { shadowOf(c.mainLooper).idle(); Thread.sleep(50) }
        Thread.sleep(300); shadowOf(c.mainLooper).idle()
        db.open(); val all = db.getAllSmsBank("-1"); db.close()
        assertEquals(1, all.size)
        assertEquals("1250000", all[0].price)
        assertEquals("-", all[0].trans_type)
        assertEquals("10:20", all[0].time)
        val nm = shadowOf(c.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val sent = shadowOf(nm.allNotifications.single().contentIntent).savedIntent
        assertEquals("AddBankSmsSheetAsScreen/${all[0].id}", sent.getStringExtra("Route"))
    }
}
