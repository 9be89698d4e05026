package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import kotlinx.coroutines.flow.Flow

/**
 * Receipts against invoices, each tied to a card.
 */
@Dao
interface ReceiveDbDAO {
    /**
     * Transaction keeps the receipt and its card and category in one consistent read.
     */
    @Transaction
    @Query("SELECT * FROM receiveTable where receive_id = :id")
    fun getReceiveById(id: Int):ReceiveWithCardAndCat?

    @Transaction
    @RawQuery
    fun getReceive(query: SimpleSQLiteQuery? ): Flow<List<ReceiveWithCardAndCat>>



    @Insert
    suspend fun insertReceive(tankReceive: Receive):Long
    @Update
    suspend fun updateReceive(tankReceive: Receive)
    @Delete
    suspend fun deleteReceive(tankReceive: Receive)

    /**
     * Removes every receipt of an invoice, e.g. when the invoice is deleted.
     */
    @Query("DELETE FROM receiveTable WHERE receive_invoice_id = :invoiceId")
    suspend fun deleteReceiveByInvoiceId(invoiceId: Int)

    /**
     * Values may be null, e.g. a SUM over no rows.
     */
    @RawQuery
    fun sumReceive(query: SimpleSQLiteQuery? ):Flow<Map<String,String?>>

    /**
     * Ordering is by text, so "9" comes after "10"; with no cheque the non-null String fails.
     */
    @Query("SELECT receive_cheque_number FROM receiveTable WHERE receive_card_id = :cardId ORDER BY receive_cheque_number DESC LIMIT 1")
    fun lastChequeNumber(cardId: Long): String

    @Query("DELETE FROM receiveTable WHERE receive_id= :id")
    suspend fun deleteReceiveById(id: Int)


}
