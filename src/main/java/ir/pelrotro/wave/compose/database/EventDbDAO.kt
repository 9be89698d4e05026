/*
 * Reads the event list and its count through caller-built SQL whose rows map onto Event.
 * EventTypeConverter converts column values for this DAO's methods.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.room.TypeConverters
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Event
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import kotlinx.coroutines.flow.Flow

/**
 * Pending events (cheques, personal loans, notes, installments); the flows re-emit when any of the
 * tables they read changes.
 */
@Dao
@TypeConverters(EventTypeConverter::class)
interface EventDbDAO {

    /**
     * The query's column names must match Event's fields for Room to map each row.
     */
    @RawQuery(observedEntities = [Receive::class, PersonalLoan::class, Note::class, Installment::class, Loan::class, Customer::class])
    fun getEvents(query: SimpleSQLiteQuery ): Flow<List<Event>>

    /**
     * Observes only four tables and leaves out Loan and Customer, so the count does not refresh
     * when only those tables change.
     */
    @RawQuery(observedEntities = [Receive::class, PersonalLoan::class, Note::class, Installment::class])
    fun countEvents(query: SimpleSQLiteQuery ): Flow<Long>



}
