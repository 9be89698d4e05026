/*
 * Passes product unit reads and writes straight to ProductUnitDAO with no logic of its own. Reads
 * return the DAO's Flows unchanged, with no dispatcher switch, and writes are suspend calls.
 */
package ir.pelrotro.wave.compose.roomRepository

import ir.pelrotro.wave.compose.database.ProductUnitDAO
import ir.pelrotro.wave.compose.model.business.ProductUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProductUnitRepository @Inject constructor(
    private val productUnitDAO: ProductUnitDAO,
) {

    fun findAllProductUnits(): Flow<List<ProductUnit>> {
        return productUnitDAO.findAllUnits()
    }

    suspend fun updateUnit(productUnit: ProductUnit) {
        productUnitDAO.updateUnit(productUnit)
    }

    suspend fun deleteUnit(productUnit: ProductUnit) {
        productUnitDAO.deleteUnit(productUnit)
    }

    suspend fun addNewUnit(productUnit: ProductUnit) {
        productUnitDAO.addNewUnit(productUnit)
    }

    /**
     * Looks up a unit by its sort index, the same column whose highest value findLastSortIndex
     * reports.
     */
    fun findProductUnitBySortIndex(sortIndex: Int): Flow<ProductUnit> {
        return productUnitDAO.findProductUnitBySortIndex(sortIndex)
    }

    fun findLastSortIndex(): Flow<Int> {
        return productUnitDAO.findLastSortIndex()
    }

    fun findUnitByName(name: String): Flow<ProductUnit> {
        return productUnitDAO.findUnitByName(name)
    }

}
