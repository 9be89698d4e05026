/*
 * Shows, only when show is true, a full-width button labelled with the view model's selected
 * category name and a category dropdown next to it. One MutableState open flag is shared by the
 * button, the dismiss handler and every menu item. An empty label appears when nothing is
 * selected.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.model.business.ProductCat

class ApplyButtonSection(
    private val screenVM: WarehouseValueVM,
    private val isOpenApplyDropMenu: MutableState<Boolean>,
    private val categories: List<ProductCat>
): @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(show: Boolean) {
        if (show) {
            WaveButton(
                modifier = Modifier.fillMaxWidth(),
                text = (screenVM.selectedCategory.value?.pcat_name ?: ""),
                onClick = remember(isOpenApplyDropMenu) { ToggleDropMenuAction(isOpenApplyDropMenu) }
            )
            DropdownMenu(
                expanded = isOpenApplyDropMenu.value,
                onDismissRequest = remember(
                    isOpenApplyDropMenu
                ) { DismissDropMenuAction(isOpenApplyDropMenu) },
                content = DropdownMenuContent(categories, screenVM, isOpenApplyDropMenu)
            )
        }
    }
}
