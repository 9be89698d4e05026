/*
 * Holds the categories screen state: all categories from the repository, the ids of expanded
 * categories and a help-dialog flag. The init block collects the repository flow for the view
 * model's life. When the stored expand default is on, it re-expands every category on each
 * emission. Two top-level helpers return the Material rounded UnfoldMore and Reorder icons.
 */
package ir.pelrotro.wave.compose.screen.personal

import android.app.Application
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Reorder
import androidx.compose.material.icons.rounded.UnfoldMore
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The categories screen: its categories, which of them are expanded, and the help flag. */
@HiltViewModel
class CategoryScreenVM @Inject constructor(application: Application, catRepository: CatRepository) : ViewModel() {
    val setting = Setting(application)
    val showHelpDialog = mutableStateOf(false)
    val filterCats = MutableStateFlow<List<Category>>(emptyList())
    /** Ids of the expanded categories. */
    val expandsItems = mutableStateListOf<Long>()

    init {
        viewModelScope.launch {
            catRepository.getAllCats().collect {
                filterCats.value = it
                // filterCats is set first because expand reads filterCats.value. Swapping the two
                // would expand the previous list, and categories added since would stay collapsed.
                if (setting.defExpandCategories) expand()
            }
        }
    }

    /** Expands every category and keeps that as the default for the next visit. */
    fun expand() {
        expandsItems.clear()
        expandsItems.addAll(filterCats.value.map { it.id })
        setting.defExpandCategories = true
    }
}

fun getIconExpand(): ImageVector = Icons.Rounded.UnfoldMore

fun getIconReorderItem(): ImageVector = Icons.Rounded.Reorder
