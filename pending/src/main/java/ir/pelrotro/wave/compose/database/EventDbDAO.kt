package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.common.Event
import kotlinx.coroutines.flow.Flow

/**
 * Without observedEntities these flows are not tied to any table, so they may not re-emit on
 * change.
 */
@Dao
interface EventDbDAO {

    @RawQuery
    fun getEvents(query: SimpleSQLiteQuery? ): Flow<List<Event>>

    @RawQuery
    fun countEvents(query: SimpleSQLiteQuery? ): Flow<Long>



}
