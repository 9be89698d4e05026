package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One price of a product: price_type "SELL" or "BUY", price_level 1 for the base price.
 */
@Entity(tableName = "tb_prd_price")
data class ProductPrice(
    @PrimaryKey(autoGenerate = true) var price_id: Long = 0,
    var price_prd_id: Long,
    @ColumnInfo(defaultValue = "0") var price_price: String = "0",
    var price_type: String,
    @ColumnInfo(defaultValue = "1") var price_level: Int = 1,
    @ColumnInfo(defaultValue = "0") var price_def_discount: String = "0"
)
