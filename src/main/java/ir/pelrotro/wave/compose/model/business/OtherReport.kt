/*
 * Holds one row of a Room query result; ColumnInfo maps its snake_case columns, and every field
 * may be null.
 */
package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo

data class OtherReport(
    @ColumnInfo(name = "show_name") var showName: String? = null,
    var price: String? = null,
    @ColumnInfo(name = "tel_1") var tel1: String? = null,
    @ColumnInfo(name = "tel_2") var tel2: String? = null,
    var count: Long? = null,
    var amount: Long? = null
)
