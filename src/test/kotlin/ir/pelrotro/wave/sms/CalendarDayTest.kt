/*
 * Seeds the database with one note dated today, then opens the calendar screen and expects today's
 * notes card to show exactly that note while the empty-day card stays hidden. The @Before method
 * runs ahead of the test, so the note is already stored when the activity loads its data.
 */
package ir.pelrotro.wave.sms

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.CalendarPart.Activity.CalendarActivity
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.NotifPart.obj_adapter.obj_note
import ir.pelrotro.wave.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J27: the calendar shows today's note. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarDayTest {
    /**
     * Today's civil date joined with dashes. It serves as both the added and the shown date, so
     * the note lands on the day the test expects the calendar to show.
     */
    private val today = CivilDate().getString(true, "-")

    @Before
    fun note() {
        val db = DBAdapter(ApplicationProvider.getApplicationContext())
        db.open()
        db.insertNote(obj_note().apply { n_title = "پرداخت اجاره"; n_adddate = today; n_showdate = today })
        db.close()
    }

    @Test
    fun calendarDayShowsThatDaysNote() {
        val act = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        shadowOf(act.mainLooper).idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.card_notes)!!.visibility)
        assertEquals(1, act.findViewById<RecyclerView>(R.id.rc_note)!!.adapter!!.itemCount)
        assertEquals(View.GONE, act.findViewById<View>(R.id.card_noItms)!!.visibility)
    }
}
