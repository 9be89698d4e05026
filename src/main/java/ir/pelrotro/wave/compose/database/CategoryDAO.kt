/*
 * Reads transaction categories from tb_cat. A single category by id comes back directly, null when
 * the id is absent. The lists are Flows ordered by category_catOrder, then by id for equal orders.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Query
import ir.pelrotro.wave.compose.model.common.Category
import kotlinx.coroutines.flow.Flow

/**
 * Transaction categories (tb_cat).
 */
@Dao
interface CategoryDAO {
    @Query("SELECT * FROM tb_cat WHERE category_id = :id")
    fun getCatById(id: Long): Category?

    @Query("SELECT * FROM tb_cat WHERE category_id IN (:ids) ORDER BY category_catOrder, category_id")
    fun getCatsById(ids: List<Long>): Flow<List<Category>>

    @Query("SELECT * FROM tb_cat ORDER BY category_catOrder, category_id")
    fun getAllCats(): Flow<List<Category>>
}
