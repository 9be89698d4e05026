package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Relation

/**
 * A stock movement row with the net amount (sum) of its product's movements and the product.
 */
data class InOutProductWithSum(
    @ColumnInfo(name = "inout_id") val id: Long,
    @ColumnInfo(name = "inout_prd_id") val productId: Long,
    @ColumnInfo(name = "inout_amount") val amount: String,
    @ColumnInfo(name = "inout_is_input") val isInput: Int,
    @ColumnInfo(name = "inout_desc") val desc: String?,
    @ColumnInfo(name = "inout_date") val date: String,
    @ColumnInfo(name = "inout_time") val time: String,
    val sum: String?,
    @Relation(parentColumn = "inout_prd_id", entityColumn = "id") val product: Product?
)
