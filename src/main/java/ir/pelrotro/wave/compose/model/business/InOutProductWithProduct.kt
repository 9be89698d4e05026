package ir.pelrotro.wave.compose.model.business

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills product by matching this row's productId to Product's Id column, so each row expects
 * exactly one product.
 */
data class InOutProductWithProduct(
    @Embedded
    val inOutProduct: InOutProduct,

    @Relation(parentColumn = "productId", entityColumn = "Id")
    val product: Product
)
