/*
 * Handles invoices (tb_factor, split by isSell_factor), their rows in tb_factor_row and their
 * totals. A single invoice loads with its rows and receipts inside one transaction, while lists,
 * reports and sums come from caller-built raw queries. Deleting a customer's invoices takes two
 * steps: deleteInvoiceRowsByCustomerID first, then deleteInvoiceByCustomerID.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.MapInfo
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.business.InvoiceCosts
import ir.pelrotro.wave.compose.model.business.InvoiceProfit
import ir.pelrotro.wave.compose.model.business.InvoiceRow
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain
import ir.pelrotro.wave.compose.model.business.InvoiceWithRowsAndReceives
import ir.pelrotro.wave.compose.model.business.ReportCustomerInvoiceReceives
import kotlinx.coroutines.flow.Flow

/**
 * Invoices, their rows and receipts; each raw query's flow refreshes when the tables it names in
 * observedEntities change.
 */
@Dao
interface InvoiceDbDAO {

    @Transaction
    @Query("Select * from tb_factor  WHERE  customer_id=:customerID ")
    fun getInvoiceByCustomerId(customerID: Long): List<InvoiceWithRowsAndReceives>

    /**
     * Gives null when no invoice has this id.
     */
    @Transaction
    @Query("SELECT * from tb_factor where id =:id")
    fun getInvoiceById(id: Int): InvoiceWithRowsAndReceives?

    @RawQuery(observedEntities = [Invoice::class, Customer::class])
    fun getInvoice(query: SimpleSQLiteQuery ): Flow<List<InvoiceWithRemain>>



    @RawQuery(observedEntities = [Invoice::class])
    fun findAllCustomerFactorsWithReceive(query: SimpleSQLiteQuery ): Flow<List<ReportCustomerInvoiceReceives>>

    @RawQuery(observedEntities = [Invoice::class])
    fun findInvoiceProfit(query: SimpleSQLiteQuery): Flow<List<InvoiceProfit>>
    /**
     * The query must name its columns title and sum. The flow refreshes when invoices, invoice
     * rows or receipts change.
     */
    @MapInfo(keyColumn = "title", valueColumn = "sum")
    @RawQuery(observedEntities = [Invoice::class, InvoiceRow::class, Receive::class])
    fun sumInvoice(query: SimpleSQLiteQuery): Flow<Map<String, Long>>
    @RawQuery(observedEntities = [InvoiceRow::class])
    fun sumTotalInvoice(query: SimpleSQLiteQuery): Flow<Long>
    @RawQuery(observedEntities = [Invoice::class])
    fun sumInvoiceCosts(query: SimpleSQLiteQuery): Flow<InvoiceCosts>
    @RawQuery(observedEntities = [Receive::class])
    fun sumRecive(query: SimpleSQLiteQuery): Flow<Long>
    @RawQuery(observedEntities = [InvoiceRow::class])
    fun sumBedehakr(query: SimpleSQLiteQuery):Flow<Long>

    /**
     * With REPLACE, an invoice whose id already exists is deleted and inserted again. The returned
     * rowid is the invoice's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInvoice(invoice: Invoice): Long
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateInvoice(invoice: Invoice)
    /**
     * This statement touches only tb_factor. The invoice's rows are removed through
     * deleteInvoiceRowsByInvoiceID.
     */
    @Query("DELETE from tb_factor where id =:id")
    suspend fun deleteInvoiceById(id: Int)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInvoiceRow(invoice: InvoiceRow):Long

    /**
     * Moves every invoice row from one product to another. It returns how many rows changed, which
     * is 0 when the old product had none.
     */
    @Query("UPDATE tb_factor_row SET product_id =:newID where product_id =:oldID")
    suspend fun updateRowProductIDByProductID(newID: Long, oldID: Long):Int

    /**
     * A null invoiceId deletes nothing, because factor_id = NULL is never true in SQL.
     */
    @Query("DELETE FROM tb_factor_row WHERE factor_id =:invoiceId")
    suspend fun deleteInvoiceRowsByInvoiceID(invoiceId: Int?)
    // the highest number read as an integer, plus one; 1 when there is no invoice of this kind
    @Query("SELECT ifnull(max(CAST ( factor_number AS INTEGER)),0)+1 as maxID FROM tb_factor  WHERE isSell_factor=:isSell")
    fun lastInvoiceNumberPlus1(isSell: Int): String

    /**
     * Must run before deleteInvoiceByCustomerID, because the subquery finds the rows through the
     * customer's invoices, and those would already be gone.
     */
    @Query("DELETE FROM tb_factor_row WHERE factor_id IN (SELECT id FROM tb_factor WHERE customer_id=:id)")
    suspend fun deleteInvoiceRowsByCustomerID(id: Long?)
    @Query("DELETE FROM tb_factor WHERE customer_id =:id")
    suspend fun deleteInvoiceByCustomerID(id: Long?)





}
