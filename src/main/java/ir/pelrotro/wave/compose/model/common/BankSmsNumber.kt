package ir.pelrotro.wave.compose.model.common

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A sender number of a bank's SMS and the bank's name.
 */
@Entity(tableName = "tb_bank_sms_number")
data class BankSmsNumber(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "bn_id") var id: Long = 0,
    @ColumnInfo(name = "bn_number") var number: String,
    @ColumnInfo(name = "bn_name") var name: String
)
