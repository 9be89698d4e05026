package ir.pelrotro.wave.compose.model.business

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room result holder; prices come from a separate query matching the product's id to
 * price_prd_id, and productCat from one matching pcat_id.
 */
data class ProductWithCatAndPrice(
    @Embedded
    val product: Product,
    val stock:String,
    @Relation(parentColumn = "pcat_id", entityColumn = "pcat_id")
    val productCat: ProductCat?,
    @Relation(
        parentColumn = "id",
        entityColumn = "price_prd_id",
    )
    val prices: List<ProductPrice>?
)
