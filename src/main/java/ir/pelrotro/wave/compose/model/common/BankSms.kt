package ir.pelrotro.wave.compose.model.common

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A bank SMS kept with the transaction read from it; deletedAt set means the SMS is deleted and
 * can be brought back by that time stamp.
 */
@Entity(tableName = "tb_banksms")
data class BankSms(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var date: String? = null,
    var time: String? = null,
    @ColumnInfo(defaultValue = "+") var trans_type: String? = "+",
    @ColumnInfo(name = "price") var amount: String? = null,
    @ColumnInfo(name = "bank_name") var bankName: String? = null,
    @ColumnInfo(name = "msg_txt") var bankSms: String? = null,
    @ColumnInfo(name = "msg_timestamp") var smsReciveTime: Long? = null,
    @ColumnInfo(name = "msg_delete_at") var deletedAt: Long? = null
)
