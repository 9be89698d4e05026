/*
 * Fills the dropdown's content by composing CategoryMenuItems under a right-to-left layout
 * direction, so the items lay out RTL whatever direction surrounds the menu.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import ir.pelrotro.wave.compose.model.business.ProductCat

class DropdownMenuContent(
    private val categories: List<ProductCat>,
    private val screenVM: WarehouseValueVM,
    private val isOpenApplyDropMenu: MutableState<Boolean>
): @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // A new CategoryMenuItems is built on each recomposition and invoked at once with the
            // trailing parentheses.
            CategoryMenuItems(categories, screenVM, isOpenApplyDropMenu)()
        }
    }
}
