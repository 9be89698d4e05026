package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo

/**
 * The highest, lowest and last entered customer subscription codes.
 */
data class CustomeCodeStatus(
    @ColumnInfo(name = "max_code") val maxCode: String?,
    @ColumnInfo(name = "min_code") val minCode: String?,
    @ColumnInfo(name = "last_code") val lastCode: String?
)
