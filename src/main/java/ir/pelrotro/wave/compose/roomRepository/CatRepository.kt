package ir.pelrotro.wave.compose.roomRepository

import ir.pelrotro.wave.compose.database.CategoryDAO
import ir.pelrotro.wave.compose.model.common.Category
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class CatRepository @Inject constructor(private val categoryDAO: CategoryDAO) {
    /**
     * A blocking read, null when no category has the id.
     */
    fun getCaTById(id: Number): Category? = categoryDAO.getCatById(id.toLong())

    /**
     * catsId is a comma-separated list of ids, e.g. "3,7".
     */
    fun getCaTsById(catsId: String): Flow<List<Category>> =
        categoryDAO.getCatsById(catsId.split(",").mapNotNull { it.trim().toLongOrNull() })
            .flowOn(Dispatchers.IO)

    fun getAllCats(): Flow<List<Category>> = categoryDAO.getAllCats().flowOn(Dispatchers.IO)
}
