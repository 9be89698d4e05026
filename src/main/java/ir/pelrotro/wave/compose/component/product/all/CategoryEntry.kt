/*
 * Presents a ProductCat as a Map.Entry whose value is always an empty product list, so a category
 * alone can fill an entry's pair slot.
 */
package ir.pelrotro.wave.compose.component.product.all

import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

class CategoryEntry(override val key: ProductCat) : Map.Entry<ProductCat,
        List<ProductWithCatAndPrice>> {
    override val value: List<ProductWithCatAndPrice> = emptyList()
}
