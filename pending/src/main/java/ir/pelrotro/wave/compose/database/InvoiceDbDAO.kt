package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceCosts
import ir.pelrotro.wave.compose.model.business.InvoiceProfit
import ir.pelrotro.wave.compose.model.business.InvoiceRow
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain
import ir.pelrotro.wave.compose.model.business.InvoiceWithRowsAndReceives
import ir.pelrotro.wave.compose.model.business.ReportCustomerInvoiceReceives
import kotlinx.coroutines.flow.Flow

/**
 * Invoices, their rows and receipts; the raw queries observe no table, so their flows may not
 * refresh on change.
 */
@Dao
interface InvoiceDbDAO {

    /**
     * Transaction makes the invoice, its rows and its receipts come from one consistent read.
     */
    @Transaction
    @Query("SELECT * FROM invoiceTable WHERE invoice_customer_id = :customerID")
    fun getInvoiceByCustomerId(customerID: Long): List<InvoiceWithRowsAndReceives>

    @Transaction
    @Query("SELECT *  FROM invoiceTable WHERE invoice_id=:id")
    fun getInvoiceById(id: Int): InvoiceWithRowsAndReceives?

    @RawQuery
    fun getInvoice(query: SimpleSQLiteQuery? ): Flow<List<InvoiceWithRemain>>



    /**
     * Query text comes from the caller and must return the columns of
     * ReportCustomerInvoiceReceives.
     */
    @RawQuery
    fun findAllCustomerFactorsWithReceive(query: SimpleSQLiteQuery? ): Flow<List<ReportCustomerInvoiceReceives>>

    @RawQuery
    fun findInvoiceProfit(query: SimpleSQLiteQuery?): Flow<List<InvoiceProfit>>
    @RawQuery
    fun sumInvoice(query: SimpleSQLiteQuery?): Flow<Map<String, Long>>
    @RawQuery
    fun sumTotalInvoice(query: SimpleSQLiteQuery?): Flow<Long>
    @RawQuery
    fun sumInvoiceCosts(query: SimpleSQLiteQuery?): Flow<InvoiceCosts>
    @RawQuery
    fun sumRecive(query: SimpleSQLiteQuery?): Flow<Long>
    @RawQuery
    fun sumBedehakr(query: SimpleSQLiteQuery?):Flow<Long>

    @Insert
    suspend fun insertInvoice(invoice: Invoice): Long
    @Update
    suspend fun updateInvoice(invoice: Invoice)
    @Query("DELETE FROM invoiceTable WHERE invoice_id= :id")
    suspend fun deleteInvoiceById(id: Int)
    @Insert
    suspend fun insertInvoiceRow(invoice: InvoiceRow):Long

    /**
     * Moves every invoice row from one product to another; returns how many rows changed.
     */
    @Query("UPDATE invoiceRowTable SET invoice_row_product_id= :newID WHERE invoice_row_product_id= :oldID")
    suspend fun updateRowProductIDByProductID(newID: Long, oldID: Long):Int

    /**
     * Delete the rows before the invoice so none are left pointing at a missing invoice.
     */
    @Query("DELETE FROM invoiceRowTable WHERE invoice_row_invoice_id = :invoiceId")
    suspend fun deleteInvoiceRowsByInvoiceID(invoiceId: Int?)
    // only purely numeric invoice numbers are taken into account
    @Query("SELECT MAX(invoice_number) + 1 FROM invoiceTable where invoice_sell = :isSell and  invoice_number is not null and invoice_number != '' and invoice_number NOT GLOB '*[^0-9]*'")
    fun lastInvoiceNumberPlus1(isSell: Int): String

    /**
     * Must run before deleteInvoiceByCustomerID, since the subquery finds rows through the
     * customer's invoices.
     */
    @Query("DELETE FROM invoiceRowTable WHERE invoice_row_invoice_id IN (SELECT invoice_id FROM invoiceTable WHERE invoice_customer_id = :id)")
    suspend fun deleteInvoiceRowsByCustomerID(id: Long?)
    @Query("DELETE FROM invoiceTable WHERE invoice_customer_id = :id")
    suspend fun deleteInvoiceByCustomerID(id: Long?)





}
