/*
 * Stores receipts in tb_revice, which are tied to cards, categories, customers and invoices.
 * Single receipts and lists load with their card and category under @Transaction. Sums come from
 * caller-built SQL as title-to-sum maps, and all receipts of an invoice can be removed together by
 * the invoice id.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.MapInfo
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import kotlinx.coroutines.flow.Flow

@Dao
interface ReceiveDbDAO {
    /**
     * A blocking read that gives null when no receipt has this rcv_id.
     */
    @Transaction
    @Query("SELECT * from tb_revice where rcv_id =:id")
    fun getReceiveById(id: Int):ReceiveWithCardAndCat?

    @Transaction
    @RawQuery(observedEntities = [Receive::class, Card::class, Category::class, Customer::class])
    fun getReceive(query: SimpleSQLiteQuery ): Flow<List<ReceiveWithCardAndCat>>



    /**
     * With REPLACE, a receipt whose key already exists is deleted and inserted again. Returns the
     * new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReceive(tankReceive: Receive):Long
    /**
     * With REPLACE, a row whose unique key collides with the new values is deleted first.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateReceive(tankReceive: Receive)
    @Delete
    suspend fun deleteReceive(tankReceive: Receive)

    /**
     * Removes every receipt of one invoice. An invoice id with no receipts deletes nothing.
     */
    @Query("DELETE from tb_revice where rcv_invoice_id =:invoiceId")
    suspend fun deleteReceiveByInvoiceId(invoiceId: Int)

    /**
     * Values may still be null (a SUM over no rows), though the type does not say so.
     */
    @MapInfo(keyColumn = "title", valueColumn = "sum")
    @RawQuery(observedEntities = [Receive::class])
    fun sumReceive(query: SimpleSQLiteQuery ):Flow<Map<String,String>>

    /**
     * The cheque number of the card's newest receipt; null when the card has none.
     */
    @Query("SELECT rcv_check_number from tb_revice where rcv_card_id=:cardId ORDER BY rcv_id DESC LIMIT 1")
    fun lastChequeNumber(cardId: Long): String?

    @Query("DELETE from tb_revice where rcv_id =:id")
    suspend fun deleteReceiveById(id: Int)


}
