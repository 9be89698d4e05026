package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import kotlinx.coroutines.flow.Flow

/**
 * Budget rows; bdgt_cat_id holds a category id, as deleteCatBudgets shows.
 */
@Dao
interface BudgetDbDAO {
    /**
     * Transaction keeps the budget rows and their related card and category reads consistent.
     */
    @Transaction
    @RawQuery(observedEntities = [Budget::class])
    fun getAllBudget(query: SimpleSQLiteQuery ): Flow<List<BudgetWithCardAndCat>>
    @Transaction
    @Query("SELECT * FROM tb_budget where bdgt_id= :id ")
    fun getBudget(id: Long): Flow<BudgetWithCardAndCat>

    /**
     * Received and paid sums of one category's transactions between the dates. Dates compare as
     * text, so from and toDate must share the stored format for the range to hold.
     */
    @Query("SELECT ifnull(sum(CASE WHEN t_type LIKE '%+' THEN t_price END),0) as rec, ifnull(sum(CASE WHEN t_type LIKE '%-' THEN t_price END),0) as pay FROM view_all_trans where t_cat_id= :id and t_final_date >= :from and t_final_date <= :toDate ")
    fun sumBudget(id: Long, from: String, toDate: String): SumCategory

    @Insert
    suspend fun insertBudget(budget: Budget): Long

    @Update
    suspend fun updateBudget(budget: Budget)

    @Delete
    suspend fun deleteBudget(budget: Budget)

    /**
     * Removes every budget of one category, for use before the category itself is deleted.
     */
    @Query("Delete from tb_budget where bdgt_cat_id= :catId ")
    suspend fun deleteCatBudgets(catId: Long)
}
