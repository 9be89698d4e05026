/*
 * Emits one menu item per category, in list order. Each item is labelled by CategoryItemText and
 * wired to a SelectCategoryAction built from the view model, that category and the shared open
 * flag.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.model.business.ProductCat

class CategoryMenuItems(
    private val categories: List<ProductCat>,
    private val screenVM: WarehouseValueVM,
    private val isOpenApplyDropMenu: MutableState<Boolean>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // An empty category list produces a menu with no items.
        for (cat in categories){
            DropdownMenuItem(
                text = CategoryItemText(cat),
                onClick = SelectCategoryAction(screenVM, cat, isOpenApplyDropMenu),
                modifier = Modifier.padding(3.dp)
            )
        }
    }
}
