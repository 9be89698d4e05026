/*
 * A text button opens a dropdown of the given categories. Picking one sets vm.selectedCategory and
 * closes the menu. The open flag is owned by the caller and passed in as state.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.business.ProductCat

/** The chosen product category of the warehouse report, picked from a menu (state: menu open). */
@Composable
fun categoryListContent(vm: WarehouseValueVM, state: MutableState<Boolean>, cats: List<ProductCat>) {
    Box {
        // Shows the chosen category name, or the placeholder until one is picked.
        TextButton(onClick = { state.value = true }) { Text(vm.selectedCategory.value?.pcat_name ?: "انتخاب گروه") }
        DropdownMenu(expanded = state.value, onDismissRequest = { state.value = false }) {
            // With an empty list, the menu opens with no items.
            cats.forEach { cat ->
                DropdownMenuItem(text = { Text(cat.pcat_name) }, onClick = {
                    vm.selectedCategory.value = cat
                    state.value = false
                })
            }
        }
    }
}
