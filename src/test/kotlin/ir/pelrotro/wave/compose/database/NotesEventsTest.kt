/*
 * Tests notes with their tags and customer links. It also tests the event list, which gathers
 * dated notes, pending cheques and installments, all from a freshDb() database. A customer is
 * added when the instance is built, and its id links notes and a cheque.
 */
package ir.pelrotro.wave.compose.database

import android.app.Application
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.EventType
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.RelationNoteTag
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.EventRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesEventsTest {
    private val db = freshDb()
    private val notes = NoteRepository(context, db.noteDao())
    /**
     * Built with the instance so that each test has the customer's id for linking and for deleting
     * by customer.
     */
    private val customer = io { CustomerRepository(context, db.customerDao()).addCustomer(Customer(name = "Ali", showName = "Ali")) }

    @After
    fun close() = db.close()

    @Test
    fun notesFilterByDoneAndTextAndCarryTagsAndCustomer() = io {
        val note = notes.addNote(Note(title = "call bank", showdate = "2024-05-02", adddate = "2024-05-01", customer_id = customer))
        notes.addNote(Note(title = "done one", isdone = 1, showdate = "2024-05-03", adddate = "2024-05-01", customer_id = null))
        notes.addTag(Tag(name = "work"))
        // The single tag's id links that tag to the first note.
        notes.addRelationNoteTag(RelationNoteTag(rlnt_tag_id = notes.getAllTags().first().single().id!!, rlnt_note_id = note))
        val open = notes.getAllNotes(isDone = false, srchTxt = "call").first().single()
        assertEquals(listOf("work"), open.tags.map { it.name })
        assertEquals("Ali", open.customer?.name)
        // The date filter goes by showdate. Both notes were added on 2024-05-01, and only "done
        // one" shows on 2024-05-03. Passing isDone null drops the done filter.
        assertEquals(1, notes.getAllNotes(isDone = null, fromDate = "2024-05-03", toDate = "2024-05-31").first().size)
        // Tag links are removed before the notes they point to. Afterwards only the note without a
        // customer is left.
        notes.deleteNoteTagByCustomerID(customer); notes.deleteNoteByCustomerID(customer)
        assertEquals(listOf("done one"), notes.getAllNotes(isDone = null).first().map { it.note.title })
    }

    @Test
    fun eventsListPendingChequesNotesAndInstallmentsByDate() = io {
        notes.addNote(Note(title = "visit", showdate = "2024-07-01", adddate = "2024-06-01", customer_id = customer))
        // A CHECK receipt with check date 2024-07-05 stands as a cheque event.
        ReceiveRepository(context, db.reciveDbDAO()).addReceive(Receive(recType = Receive.CHECK, addedDate = "2024-06-01",
            recCheckDate = "2024-07-05", price = "900", checkNumber = "12", customerId = "$customer"), null)
        LoanRepository(context, db.loanDao()).addLoan(Loan(type = "Car", reciveDate = "2024-06-01", lenderTyp = Loan.LENDER_TYPE_OTHER, lender = "Bank"),
            listOf(Installment(number = 1, maturityDate = "2024-07-10", amount = "100"), Installment(number = 2, maturityDate = "2024-08-10", amount = "100", paystatus = 1)))
        val events = EventRepository(db.eventDao())
        val july = events.getEvents("2024-07-01", "2024-07-31").first()
        // July holds the note on 07-01, the cheque on 07-05 and the unpaid installment on 07-10,
        // listed in that order.
        assertEquals(listOf(EventType.NOTE, EventType.CHK, EventType.INSTALLMENT), july.map { it.type })
        // July through August counts 3, not 4, because the paid installment due 08-10 is left out.
        assertEquals(3L, events.countEvents("2024-07-01", "2024-08-31").first())
    }
}
