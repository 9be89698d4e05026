/*
 * A single raw-query entry point for customer reports. The caller supplies the SQL, whose columns
 * must fit OtherReport, and the Flow re-runs when customers, invoices or invoice rows change.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.business.InvoiceRow
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.business.OtherReport
import kotlinx.coroutines.flow.Flow

/**
 * Customer reports (no invoice, bought a product, unpaid, returns, best buyers).
 */
@Dao
interface OtherReportDAO {
    @RawQuery(observedEntities = [Customer::class, Invoice::class, InvoiceRow::class])
    fun getReport(query: SupportSQLiteQuery): Flow<List<OtherReport>>
}
