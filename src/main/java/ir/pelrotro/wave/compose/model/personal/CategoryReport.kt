package ir.pelrotro.wave.compose.model.personal

import androidx.room.ColumnInfo
import androidx.room.Embedded
import ir.pelrotro.wave.compose.model.common.Category

/**
 * A category with the sums received (rec) and paid (pay) in it.
 */
data class CategoryReport(
    @Embedded val category: Category,
    @ColumnInfo(name = "Rec") val rec: Long,
    @ColumnInfo(name = "Pay") val pay: Long
)
