/*
 * Wraps the budget DAO so that every add, update and delete also records an analytics event
 * through TraceFireBase. The add logs before the insert, while update and delete log only after
 * the DAO call returns. Budget reads return Flows on Dispatchers.IO, conflated to the latest
 * value, and the full list is fetched through a raw query built at runtime.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.BudgetDbDAO
import ir.pelrotro.wave.compose.database.SumCategory
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class BudgetRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val budgetDbDao: BudgetDbDAO
) {

    suspend fun addBudget(budget: Budget): Long {
        TraceFireBase.addBudget(context)
        return budgetDbDao.insertBudget(budget)
    }

    suspend fun updateBudget(budget: Budget) {
        budgetDbDao.updateBudget(budget)
        // Logged after the update, so the event is skipped if the update throws.
        TraceFireBase.updateBudget(context)
    }

    suspend fun deleteBudget(budget: Budget) {
        budgetDbDao.deleteBudget(budget)
        TraceFireBase.rmvBudget(context)
    }

    suspend fun deleteCatBudgets(catId: Long) {
        budgetDbDao.deleteCatBudgets(catId)
        // One rmvBudget event is logged for the whole category, however many budgets were removed.
        TraceFireBase.rmvBudget(context)
    }

    fun getBudget(budgetId: Long): Flow<BudgetWithCardAndCat> {
        return budgetDbDao.getBudget(budgetId)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    /**
     * This is not suspend and not a Flow, so the DAO result is returned directly to the caller.
     * The date strings are passed through unchanged.
     */
    fun sumBudget(id: Long, from: String, toDate: String): SumCategory {
        return budgetDbDao.sumBudget(id, from, toDate)
    }

    fun getAllBudget(onlyFav: Boolean = false): Flow<List<BudgetWithCardAndCat>> {
        // Only fixed text is spliced into the SQL. With onlyFav=true the query is "select * from
        // tb_budget  where bdgt_is_fav=1"; with false it is the unfiltered select.
        val q = SimpleSQLiteQuery(
            "select * from tb_budget ${
                if (onlyFav) " where bdgt_is_fav=1"
                else ""
            }"
        )
        return budgetDbDao.getAllBudget(q)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

}
