/*
 * Stores one stock movement of a product in Room table tb_inout_prd.
 */
package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_inout_prd")
data class InOutProduct(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "inout_id") var id: Long = 0,
    @ColumnInfo(name = "inout_prd_id") var productId: Long = -1,
    @ColumnInfo(name = "inout_amount") var amount: String = "",
    @ColumnInfo(name = "inout_is_input") var isInput: Int = 1,
    @ColumnInfo(name = "inout_desc") var desc: String? = null,
    @ColumnInfo(name = "inout_date") var date: String = "",
    @ColumnInfo(name = "inout_time") var time: String = ""
)
