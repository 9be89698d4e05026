package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo

/**
 * A product's stock and its value at the sell and buy prices.
 */
data class WareHouseValue(
    val id: Long,
    @ColumnInfo(name = "product_name") val productName: String,
    val stock: String?,
    @ColumnInfo(name = "sell_value") val sellValue: String?,
    @ColumnInfo(name = "buy_value") val buyValue: String?,
    @ColumnInfo(name = "value") val valuePrice: String?
)
