/*
 * Defines the Room entity stored in tb_product, renaming several properties to the table's column
 * names and giving the numeric columns SQL defaults.
 */
package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each SQL defaultValue matches the Kotlin default of the same property, so a row inserted without
 * those columns reads back like an object built without them.
 */
@Entity(tableName = "tb_product")
data class Product(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var name: String,
    @ColumnInfo(name = "img_adrs") var imgAddress: String?,
    var desc: String?,
    @ColumnInfo(name = "vahed") var unit: String,
    @ColumnInfo(defaultValue = "-1") var pcat_id: Long = NON_SET,
    @ColumnInfo(defaultValue = "0") var frst_Inventory: Long = 0,
    var barcode: String?,
    @ColumnInfo(name = "LessInventory", defaultValue = "0") var lessInventory: Long = 0,
    var shortcode: String?,
    var secondaryUnit: String?,
    var secUnitEquivalentOrgUnit: String?,
    @ColumnInfo(defaultValue = "1") var p_type: Int = TYPE_PRD
) {
    companion object {
        /**
         * Values for p_type; TYPE_PRD is the default in both the constructor and the column.
         */
        const val TYPE_SRVC = 0
        const val TYPE_PRD = 1
        /**
         * Sentinel for an unset pcat_id, equal to that column's SQL default of -1.
         */
        const val NON_SET = -1L
    }
}
