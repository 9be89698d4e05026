/*
 * Room access to stock movements in tb_inout_prd and the product reports built on them. Single
 * movements are inserted, updated and deleted through suspend calls. The raw-query methods take
 * SQL built by the caller, whose columns must match the result classes, and return Flows that run
 * again when a listed observed table changes.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.InvoiceRow
import ir.pelrotro.wave.compose.model.business.InOutProductWithProduct
import ir.pelrotro.wave.compose.model.business.InOutProductWithSum
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import kotlinx.coroutines.flow.Flow

/**
 * Stock entries and exits (tb_inout_prd) and the product reports built on them.
 */
@Dao
interface InoutDbDAO {
    @Insert
    suspend fun insertInputOutput(inOutProduct: InOutProduct)

    @Delete
    suspend fun deleteInputOutput(inOutProduct: InOutProduct)

    /**
     * With REPLACE, a constraint conflict during the update replaces the conflicting row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateInputOutput(inOutProduct: InOutProduct)

    /**
     * Deletes every movement whose inout_prd_id matches, meaning all movements of one product, and
     * returns how many rows went, 0 when none.
     */
    @Query("DELETE FROM tb_inout_prd WHERE inout_prd_id=:productID")
    suspend fun deleteInPutOutputByProductID(productID: Long): Int

    @Query("SELECT * FROM tb_product WHERE id in (:id)")
    fun findProductsByID(id: Array<String>): Flow<List<Product>>

    @Query("SELECT * FROM tb_product WHERE id=:id")
    fun findProductByID(id: String): Flow<Product>

    /**
     * Grouping returns each distinct inout_date once, oldest first.
     */
    @Query("SELECT  inout_date as year from tb_inout_prd group by inout_date order by inout_date asc")
    fun findYears(): Flow<List<String>>

    /**
     * Observes both movements and invoice rows, since usage reports can draw on both tables.
     */
    @RawQuery(observedEntities = [InOutProduct::class, InvoiceRow::class])
    fun findUsedProducts(query: SimpleSQLiteQuery): Flow<List<ReportProductUsed>>

    @Transaction
    @RawQuery(observedEntities = [InOutProduct::class, Product::class])
    fun findInputOutputProducts(query: SimpleSQLiteQuery): Flow<List<InOutProductWithProduct>>

    @Transaction
    @RawQuery(observedEntities = [InOutProduct::class, Product::class])
    fun findInputOutputProduct(query: SimpleSQLiteQuery): Flow<InOutProductWithProduct>

    @Transaction
    @RawQuery(observedEntities = [InOutProduct::class, Product::class])
    fun findLastFavInputOut(simpleSQLiteQuery: SimpleSQLiteQuery): Flow<List<InOutProductWithSum>>
}
