/*
 * Shows a product category's icon by passing the item to ProductCategoryIcon.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable

import ir.pelrotro.wave.compose.model.business.ProductCat

@Composable
fun ProductCatSelectorIcon(item: ProductCat) {
    ProductCategoryIcon(cat = item)
}
