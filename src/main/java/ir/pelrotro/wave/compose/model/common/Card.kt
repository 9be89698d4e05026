/*
 * Defines the Room entity for table tb_creditcard, where each row holds one card; several Kotlin
 * defaults match the column defaults that Room declares.
 */
package ir.pelrotro.wave.compose.model.common

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 on insert lets Room assign the row id; firstCharge is stored under
 * the column name frstSharj.
 */
@Entity(tableName = "tb_creditcard")
data class Card(
    @PrimaryKey(autoGenerate = true) var id: Long,
    var name: String,
    var card_number: String = "",
    var cvv2: Int = 0,
    var expire_date: String? = null,
    var pass: String? = null,
    var accountnumber: String? = null,
    @ColumnInfo(name = "frstSharj", defaultValue = "0") var firstCharge: String? = "0",
    @ColumnInfo(defaultValue = "1") var haveDasteChk: Int = 1,
    var shaba: String? = null,
    @ColumnInfo(defaultValue = "دیگر") var bankName: String = "دیگر",
    @ColumnInfo(defaultValue = "0") var cardOrder: Int = 0
)
