/*
 * Draws a checkbox for one product category, with its state read from the shared selection map and
 * its change handler built by onProductCatChecked on that same map.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap

import ir.pelrotro.wave.compose.model.business.ProductCat

@Composable
fun ProductCatSelectorCheckbox(
    selectedItems: SnapshotStateMap<ProductCat, Boolean>,
    item: ProductCat,
    onChangeSelects: (List<ProductCat>) -> Unit
) {
    val isChecked = selectedItems[item]
    // A category with no entry in the map reads as null and shows as unchecked.
    Checkbox(
        checked = isChecked ?: false,
        onCheckedChange = selectedItems.onProductCatChecked(
            item,
            onChangeSelects
        )
    )
}
