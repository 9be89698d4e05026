package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.business.ProductCat

/** Opens the category menu of the warehouse report when closed, closes it when open. */
class ToggleDropMenuAction(private val isOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { isOpen.value = !isOpen.value }
}

class DismissDropMenuAction(private val isOpen: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { isOpen.value = false }
}

/** Makes the clicked category the warehouse report's selection and closes the menu. */
class SelectCategoryAction(
    private val screenVM: WarehouseValueVM,
    private val cat: ProductCat,
    private val isOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        screenVM.selectedCategory.value = cat
        isOpen.value = false
    }
}
