package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Statements on the database file itself, such as a WAL checkpoint before a backup copy.
 */
@Dao
interface ExtraDbDAO {
    @RawQuery
    fun checkpoint(query: SupportSQLiteQuery): Int
}
