package ir.pelrotro.wave.compose.model.business

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room result holder; prices come from a separate query matching product_id to
 * product_price_product_id, and productCat is embedded so its columns must be in the same row.
 */
data class ProductWithCatAndPrice(
    val product: Product,
    val stock:String,
    @Embedded
    val productCat: ProductCat?,
    @Relation(
        parentColumn = "product_id",
        entityColumn = "product_price_product_id",
    )
    val prices: List<ProductPrice>?
)
