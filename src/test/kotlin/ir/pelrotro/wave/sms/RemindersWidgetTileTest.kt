/*
 * Exercises the alarm receiver, the charge widget and the quick-settings tile against
 * Robolectric's shadows. Reminders are checked by calling AlarmManagerBroadcastReceiver directly
 * with a "which" extra, then reading the notification posted under that number. The boot test
 * instead reads what AlarmManager holds after the boot broadcast. addTodayTrans seeds transactions
 * dated today, which the backup reminder and the widget's figures read.
 */
package ir.pelrotro.wave.sms

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import android.os.IInterface
import android.service.quicksettings.TileService
import java.lang.reflect.Proxy
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_transaction
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.NotifPart.obj_adapter.obj_note
import ir.pelrotro.wave.Other.AddTransTileService
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.Other.alarm.AlarmManagerBroadcastReceiver
import ir.pelrotro.wave.R
import ir.pelrotro.wave.WidgetsPart.widget_getCharge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/** J29 reminders and boot re-arm, J39 widget, J41 tile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemindersWidgetTileTest {
    private val c = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use wraps the current notification manager afresh.
     */
    private val nm get() = shadowOf(c.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun addTodayTrans(type: String, price: String) {
        val db = DBAdapter(c); db.open()
        db.insertTransaction(obj_transaction().also { it.trans_type = type; it.price = price; it.date = CivilDate().getString(true, "-"); it.time = "10:00" })
        db.close()
    }

    @Test
    fun bootReArmsBothAlarmsForTheirNextTime() {
        Setting(c).apply { activeBackupAlarm = true; setBackupAlarmTime(21, 30); setTomorrowAlarmTime(20, 0) }
        // The broadcast is package-scoped so the app's own boot receiver gets it; the receivers
        // run once the main looper idles.
        c.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(c.packageName))
        shadowOf(c.mainLooper).idle()
        val alarms = shadowOf(c.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertEquals(2, alarms.size)
        // Maps each alarm's "which" extra to its trigger time. 65432 is the value the backup test
        // fires with, and here it is expected at the 21:30 set above.
        val at = alarms.associate { shadowOf(it.operation).savedIntent.getIntExtra("which", 0) to it.triggerAtTime }
        val cal = Calendar.getInstance().apply { timeInMillis = at.getValue(65432) }
        assertEquals(21 to 30, cal[Calendar.HOUR_OF_DAY] to cal[Calendar.MINUTE])
        assert(at.getValue(65432) > System.currentTimeMillis() && at.getValue(9822) > System.currentTimeMillis())
    }

    @Test
    fun backupReminderOnlyWhenDocumentsEnteredToday() {
        Setting(c).activeBackupAlarm = true
        val fire = Intent(c, AlarmManagerBroadcastReceiver::class.java).putExtra("which", 65432).putExtra("hourOfDay", 21).putExtra("minute", 0)
        // With the switch on but no transactions today, the receiver posts nothing.
        AlarmManagerBroadcastReceiver().onReceive(c, fire)
        assertEquals(0, nm.allNotifications.size)
        addTodayTrans("-", "2000")
        AlarmManagerBroadcastReceiver().onReceive(c, fire)
        // One expense dated today is enough for the reminder to be posted.
        assertEquals(1, nm.allNotifications.size)
    }

    @Test
    fun tomorrowReminderListsTomorrowsNoteAndOpensCalendar() {
        Setting(c).activeTomorrowAlarm = true
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val day = "%d-%02d-%02d".format(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DATE])
        val db = DBAdapter(c); db.open()
        db.insertNote(obj_note().apply { n_title = "قسط بانک"; n_adddate = day; n_showdate = day }); db.close()
        // The receiver is called directly with an intent that names no component. 9822 is both the
        // "which" extra and the id the notification is read back by.
        AlarmManagerBroadcastReceiver().onReceive(c, Intent().putExtra("which", 9822).putExtra("hourOfDay", 20).putExtra("minute", 0))
        val n = nm.getNotification(9822)
        // android.text is Notification.EXTRA_TEXT, the notification's body line.
        assert(n.extras.getCharSequence("android.text").toString().contains("قسط بانک"))
        assertEquals("CalendarScreen", shadowOf(n.contentIntent).savedIntent.getStringExtra("Route"))
    }

    @Test
    fun widgetShowsTodaysFiguresAndPlusOpensAddSheet() {
        Setting(c).widgetGetChargePeriod = false   // today
        addTodayTrans("+", "5000")
        addTodayTrans("-", "2000")
        val awm = shadowOf(android.appwidget.AppWidgetManager.getInstance(c))
        // Robolectric creates the widget and runs the provider's update, so the RemoteViews come
        // back inflated as a real view.
        val id = awm.createWidget(widget_getCharge::class.java, R.layout.wgt_getcharge)
        val view = awm.getViewFor(id)
        val add = view.findViewById<android.view.View>(R.id.addIcon)
        add!!.performClick()
        // The plus icon's click starts an activity, which is read back from the application's
        // shadow.
        val started = shadowOf(c).nextStartedActivity
        assertEquals("AddTransSheet", started.getStringExtra("Route"))
        // the figures are drawn as text bitmaps; compare with the text today's sums should give
        fun shown(id: Int) = shadowOf((view.findViewById<android.widget.ImageView>(id)!!.drawable as android.graphics.drawable.BitmapDrawable).bitmap).description
        // Rebuilds what the widget should draw: the amount with digit grouping, Persian digits and
        // the money unit, rendered by the same helper. In Robolectric's legacy graphics a bitmap's
        // description records its drawing, so equal descriptions mean equal text.
        fun text(v: String) = shadowOf(Extra.getFontBitmap(c, Extra.changeEn2FaNumber(Extra.seRaghmBandi(v)) + " " + Setting(c).moneyUnitText, 0, 25, false)).description
        assertEquals(text("5000"), shown(R.id.Mrcv))
        assertEquals(text("2000"), shown(R.id.Mcost))
    }

    @Test
    fun tileOpensAddTransactionSheet() {
        // the system's tile host, which receives the tile's PendingIntent (Android 14+)
        val started = mutableListOf<PendingIntent>()
        // The tile host interface is hidden, so it is loaded by name and implemented with a
        // dynamic proxy.
        val iqs = Class.forName("android.service.quicksettings.IQSService")
        // Only startActivity is recorded, its second argument being the PendingIntent; every call
        // returns null.
        val host = Proxy.newProxyInstance(iqs.classLoader, arrayOf(iqs)) { _, m, a -> if (m.name == "startActivity") started += a[1] as PendingIntent; null }
        // TileService takes its host from the EXTRA_SERVICE binder when bound. queryLocalInterface
        // hands back the proxy, so the service talks to it directly.
        val bind = Intent().putExtra(TileService.EXTRA_SERVICE, object : Binder() { override fun queryLocalInterface(d: String) = host as IInterface })
        Robolectric.buildService(AddTransTileService::class.java, bind).create().bind().get().onClick()
        assertEquals("AddTransSheet", shadowOf(started.single()).savedIntent.getStringExtra("Route"))
    }
}
