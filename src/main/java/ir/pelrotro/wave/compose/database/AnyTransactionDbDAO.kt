/*
 * Read-only queries over the view_all_trans view that list, count and sum transactions. Most
 * methods take a SimpleSQLiteQuery built by the caller, so the SQL text, its columns and its
 * bindings are supplied from outside, and Room only maps the result columns onto each return type.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.MapInfo
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.common.AnyTransaction
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.CategoryReport
import kotlinx.coroutines.flow.Flow

@Dao
interface AnyTransactionDbDAO {

    /**
     * The query text is built by the caller; Room re-runs it whenever a table of view_all_trans changes,
     * because it is listed here.
     */
    @RawQuery(observedEntities = [AnyTransaction::class])
    fun getTransactions(query: SimpleSQLiteQuery ): Flow<List<AnyTransactionWithCardAndCat>>

    @Query("SELECT * FROM view_all_trans")
    fun getViewAllTrans(): Flow<AnyTransaction>

    /**
     * The caller's query must name its columns type and cnt, and each result row becomes one map
     * entry. The call blocks until the rows are read.
     */
    @MapInfo(keyColumn = "type", valueColumn = "cnt")
    @RawQuery(observedEntities = [AnyTransaction::class])
    fun countDateAllThings(query: SimpleSQLiteQuery ): Map<String,Long>

    @RawQuery(observedEntities = [AnyTransaction::class])
    fun sumTransActions(query: SimpleSQLiteQuery ): Flow<SumCategory>

    @RawQuery(observedEntities = [AnyTransaction::class])
    fun sumCatsTransactions(query: SimpleSQLiteQuery ): Flow<List<CategoryReport>>

    @RawQuery
    fun debugRunQuery(query: SimpleSQLiteQuery): Long


}
