/*
 * Stores units of measure and reads them either by position (sort) or by name.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ir.pelrotro.wave.compose.model.business.ProductUnit
import kotlinx.coroutines.flow.Flow

/**
 * Units of measure, kept in the order of sort.
 */
@Dao
interface ProductUnitDAO {


    @Insert
    suspend fun addNewUnit(productUnit: ProductUnit)
    @Query("SELECT * FROM tb_units order by sort ASC")
    fun findAllUnits(): Flow<List<ProductUnit>>
    @Query("SELECT * FROM tb_units where sort= :sort order by sort ASC")
    fun findProductUnitBySortIndex(sort: Int): Flow<ProductUnit>
    /**
     * Emits the first unit with that exact name.
     */
    @Query("SELECT * FROM tb_units where name= :name order by sort ASC")
    fun findUnitByName(name: String): Flow<ProductUnit>
    @Delete
    suspend fun deleteUnit(productUnit: ProductUnit)
    @Update
    suspend fun updateUnit(productUnit: ProductUnit)
    /**
     * Inserts the whole list in one call, using the default ABORT strategy on key conflicts.
     */
    @Insert
    suspend fun addDefUnits(productUnits: List<ProductUnit>)
    /**
     * A blocking count of all units.
     */
    @Query("SELECT COUNT(*) FROM tb_units")
    fun countAllUnits(): Int
    /**
     * Gives the highest sort value, read as the top row of the descending order.
     */
    @Query("SELECT sort FROM tb_units ORDER BY sort DESC LIMIT 1")
    fun findLastSortIndex(): Flow<Int>
}
