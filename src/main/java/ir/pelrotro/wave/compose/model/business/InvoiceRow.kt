package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of an invoice: metraj of unit vahed at vahed_price (vahed_price_w_takhfif after
 * discount); equivalentOrgUnit is the amount in the product's own unit.
 */
@Entity(tableName = "tb_factor_row")
data class InvoiceRow(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    @ColumnInfo(name = "factor_id") var invoice_id: Int,
    var metraj: String,
    var vahed: String,
    var vahed_price: String,
    var title: String,
    var extra: String? = null,
    @ColumnInfo(defaultValue = "-1") var product_id: Int = -1,
    @ColumnInfo(defaultValue = "0") var Is_returned: Int = 0,
    @ColumnInfo(defaultValue = "0") var cal_in_Inventory: Int = 0,
    var vahed_price_w_takhfif: String,
    var equivalentOrgUnit: String,
    var desc: String? = null
)
