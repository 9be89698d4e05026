package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A product category with its icon name and colour.
 */
@Entity(tableName = "tb_product_cat")
data class ProductCat(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "pcat_id") var id: Long = 0,
    var pcat_name: String,
    @ColumnInfo(defaultValue = "ic_prds") var pcat_icon: String = "ic_prds",
    @ColumnInfo(defaultValue = "-11125120") var pcat_color: Int = -11125120
)
