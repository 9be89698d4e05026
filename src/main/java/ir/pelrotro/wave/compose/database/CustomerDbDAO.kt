/*
 * Reads and writes customers and builds reports centred on customers. Plain @Query methods cover
 * single rows, lists by id, counts and the subscription-code status. The @RawQuery methods run SQL
 * built by the caller and map its columns onto Customer or onto report classes.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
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
 * Customers (tb_customer).
 */
@Dao
interface CustomerDbDAO {


    /**
     * The caller supplies the filter and sort; changes to tb_customer re-emit the list.
     */
    @RawQuery(observedEntities = [Customer::class])
    fun getCustomers(query: SimpleSQLiteQuery): Flow<List<Customer>>

    /**
     * Every customer, in stored order.
     */
    @Query("SELECT * from tb_customer")
    fun getCustomers(): Flow<List<Customer>>

    /**
     * Customers marked as visitors.
     */
    @Query("SELECT * FROM tb_customer WHERE isVisitor=1")
    fun getAllVisitor(): Flow<List<Customer>>

    /**
     * A blocking read by c_id. getCustomerByIdNullable below is the form that gives null when no
     * customer matches.
     */
    @Query("SELECT * from tb_customer where c_id =:id")
    fun getCustomerById(id: Long): Customer
    @Query("SELECT * from tb_customer where c_id =:id")
    fun getCustomerByIdNullable(id: Long): Customer?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomer(customer: Customer):Long
    /**
     * REPLACE applies only when the new values collide with another row's unique key, and that
     * other row is deleted first.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCustomer(customer: Customer)
    @Delete
    suspend fun deleteCustomer(customer: Customer)


    /**
     * Re-emits only when tb_customer changes; changes in other tables read by the query are not
     * observed.
     */
    @RawQuery(observedEntities = [Customer::class])
    fun getBedBesReport(query: SimpleSQLiteQuery ):Flow<List<BedBesReport>>

    /**
     * A one-shot blocking read, so the list is a snapshot and does not refresh.
     */
    @RawQuery(observedEntities = [Customer::class])
    fun findAddDetailCustomerInvoice(query: SimpleSQLiteQuery):List<CustomerDetailInvoice>

    /**
     * Computes an invoice total. Each row's equivalentOrgUnit times vahed_price_w_takhfif is
     * summed, then discount is subtracted and transportCost and Maliat are added, with any missing
     * value taken as 0. For example, rows of 2×100 and 1×50 give 250, and a discount of 20,
     * transport of 10 and Maliat of 5 give 245.
     */
    @Query("select ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) remain from tb_factor f where f.id=:id")
    fun findInvoicePrice(id: Int): Long

    @RawQuery(observedEntities = [Customer::class])
    fun getCustomersByQuery(query: SimpleSQLiteQuery):Flow<List<Customer>>

    /**
     * Room expands the list into one placeholder per id, so an empty list emits an empty result.
     */
    @Query("SELECT * from tb_customer where c_id IN (:id)")
    fun getListCustomersByListID(id: List<Long>): Flow<List<Customer>>

    @RawQuery(observedEntities = [Customer::class])
    fun fetchCustomerBirth(query: SimpleSQLiteQuery): Flow<List<Customer>>

    @Query("SELECT  Count(c_id)   FROM tb_customer")
    fun countCustomers(): Long

    /**
     * The highest, lowest and last entered subscription codes, named as CustomeCodeStatus's fields.
     */
    @Query("select Max(CAST(subscriptCode AS INTEGER)) as max_code,Min(CAST(subscriptCode AS INTEGER)) as min_code,(select CAST(subscriptCode AS INTEGER) as last_code from tb_customer ORDER BY c_id DESC LIMIT 1) as last_code from tb_customer")
    fun fetchCustomerLastStatus(): Flow<List<CustomeCodeStatus>>
}
