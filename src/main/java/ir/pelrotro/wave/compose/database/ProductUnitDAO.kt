package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ir.pelrotro.wave.compose.model.business.ProductUnit
import kotlinx.coroutines.flow.Flow

/**
 * Units of measure, kept in the order of unit_sort_index.
 */
@Dao
interface ProductUnitDAO {


    @Insert
    suspend fun addNewUnit(productUnit: ProductUnit)
    @Query("SELECT * FROM productUnitTable order by unit_sort_index ASC")
    fun findAllUnits(): Flow<List<ProductUnit>?>
    /**
     * Emits null when no unit has this sort index.
     */
    @Query("SELECT * FROM productUnitTable where unit_sort_index= :sort order by unit_sort_index ASC")
    fun findProductUnitBySortIndex(sort: Int): Flow<ProductUnit?>?
    @Query("SELECT * FROM productUnitTable where unit_name= :name order by unit_sort_index ASC")
    fun findUnitByName(name: String): Flow<ProductUnit?>?
    @Delete
    suspend fun deleteUnit(productUnit: ProductUnit)
    @Update
    suspend fun updateUnit(productUnit: ProductUnit)
    /**
     * Inserts a whole default set in a single call.
     */
    @Insert
    suspend fun addDefUnits(productUnits: List<ProductUnit>)
    @Query("SELECT COUNT(*) FROM productUnitTable")
    fun countAllUnits(): Int
    /**
     * The highest sort index; emits nothing usable when the table is empty.
     */
    @Query("SELECT unit_sort_index FROM productUnitTable ORDER BY unit_sort_index DESC LIMIT 1")
    fun findLastSortIndex(): Flow<Int>?
}
