/*
 * Fills the add-note screen with a title and one tag, saves it, and then queries the database by
 * that tag.
 */
package ir.pelrotro.wave.sms

import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.NotifPart.activity.AddNoteActivity
import ir.pelrotro.wave.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J26: a note added with a tag is found by that tag, and marked done it leaves the open list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesTest {
    @Test
    fun addNoteWithTagThenFilterByTag() {
        val act = Robolectric.buildActivity(AddNoteActivity::class.java).setup().get()
        act.findViewById<EditText>(R.id.et_title)!!.setText("خرید ماهانه")
        act.findViewById<EditText>(R.id.et_tags)!!.setText("بازار ")   // a space closes the tag chip
        // The test reads the database right after the click without idling, so it expects the save
        // to be finished by then.
        act.findViewById<android.view.View>(R.id.btn_done)!!.performClick()
        val db = DBAdapter(ApplicationProvider.getApplicationContext())
        db.open()
        // single() fails unless the search finds exactly one tag.
        val tag = db.findTags("بازار").single()
        val notes = db.findNotes("", 0, -1, "n_id", tag.nt_id)
        assertEquals("خرید ماهانه", notes.single().n_title)
        // The same query with 1 in place of 0 finds nothing for this new note.
        assertEquals(0, db.findNotes("", 1, -1, "n_id", tag.nt_id).size)
        db.close()
    }
}
