package ir.pelrotro.wave.compose.model.business

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills product by matching this row's inout_prd_id to Product's id column, so each row expects
 * exactly one product.
 */
data class InOutProductWithProduct(
    @Embedded
    val inOutProduct: InOutProduct,

    @Relation(parentColumn = "inout_prd_id", entityColumn = "id")
    val product: Product
)
