package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.model.business.CustomeCodeStatus
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.flow.Flow

/**
 * Customers; the queries treat a customer as active when customer_deleted is null or false.
 */
@Dao
interface CustomerDbDAO {


    /**
     * The caller supplies the filter and sort; changes to customerTable re-emit the list.
     */
    @RawQuery(observedEntities = [Customer::class])
    fun getCustomers(query: SimpleSQLiteQuery?): Flow<List<Customer>>

    /**
     * Deleted customers are hidden; the most recently active come first.
     */
    @Query("select * from customerTable where customer_deleted is NULL or customer_deleted=false order by customer_activation DESC")
    fun getCustomers(): Flow<List<Customer>>

    /**
     * Despite the name, this returns every customer that has a birth value, deleted ones included.
     */
    @Query("select * from customerTable where customer_birth is not null order by customer_birth DESC")
    fun getAllVisitor(): Flow<List<Customer>>

    /**
     * Throws instead of returning null when the id is absent; use getCustomerByIdNullable when it
     * may be missing.
     */
    @Query("select * from customerTable where customer_id =:id  ")
    fun getCustomerById(id: Long): Customer
    @Query("select * from customerTable where customer_id =:id  ")
    fun getCustomerByIdNullable(id: Long): Customer?
    @Insert
    suspend fun insertCustomer(customer: Customer):Long
    @Update
    suspend fun updateCustomer(customer: Customer)
    @Delete
    suspend fun deleteCustomer(customer: Customer)


    /**
     * Re-emits only when customerTable changes; changes in other tables read by the query are not
     * observed.
     */
    @RawQuery(observedEntities = [Customer::class])
    fun getBedBesReport(query: SimpleSQLiteQuery? ):Flow<List<BedBesReport>>

    /**
     * Runs once and blocks; it must be called off the main thread.
     */
    @RawQuery(observedEntities = [Customer::class])
    fun findAddDetailCustomerInvoice(query: SimpleSQLiteQuery):List<CustomerDetailInvoice>

    @Query("select customer_price_group from customerTable where customer_id = :id")
    fun findInvoicePrice(id: Int): Long

    @RawQuery(observedEntities = [Customer::class])
    fun getCustomersByQuery(query: SimpleSQLiteQuery):Flow<List<Customer>>

    /**
     * Ids with no row are skipped; an empty list gives an empty result.
     */
    @Query("select * from customerTable where customer_id IN (:id)  ")
    fun getListCustomersByListID(id: List<Long>): Flow<List<Customer>>

    @RawQuery(observedEntities = [Customer::class])
    fun fetchCustomerBirth(query: SimpleSQLiteQuery?): Flow<List<Customer>>

    @Query("SELECT COUNT(*) FROM customerTable")
    fun countCustomers(): Long

    /**
     * Columns are renamed to match the fields of CustomeCodeStatus.
     */
    @Query("SELECT customer_id as codeId, customer_name as customeName FROM customerTable")
    fun fetchCustomerLastStatus(): Flow<List<CustomeCodeStatus>>
}
