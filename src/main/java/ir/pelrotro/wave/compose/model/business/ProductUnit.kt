/*
 * Defines the Room entity stored in tb_units; a null id lets Room generate the key on insert.
 */
package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sort and isdef default to 0 both in Kotlin and in the SQL column definition.
 */
@Entity(tableName = "tb_units")
data class ProductUnit(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    @ColumnInfo(defaultValue = "0") var sort: Int = 0,
    var name: String = "",
    @ColumnInfo(defaultValue = "0") var isdef: Int = 0,
    var extra: String? = null
) {
    companion object {

    }
}
