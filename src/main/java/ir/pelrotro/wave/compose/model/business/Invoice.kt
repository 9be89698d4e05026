/*
 * Room entity for one row of the tb_factor table. Several property names differ from their stored
 * columns: isProForma is stored as isInvoice, isSellInvoice as isSell_factor and invoiceNumber as
 * factor_number. Money amounts are kept as strings that default to "0".
 */
package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id null on insert lets Room generate the primary key. Only date and invoiceNumber have
 * no Kotlin default, so callers must always supply them.
 */
@Entity(tableName = "tb_factor")
data class Invoice(
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,

    @ColumnInfo(name = "customer_id", defaultValue = "-1")
    val customerId: Int=-1,

    @ColumnInfo()
    @Deprecated("very old versions")
    val customer_name: String? = null,

    @ColumnInfo()
    val date: String,

    @ColumnInfo()
    val desc: String? = null,

    @ColumnInfo()
    @Deprecated("not used")
    val extra: String? = null,

    @ColumnInfo(defaultValue = "0")
    @Deprecated("very old versions")
    val beyane: String? = "0",

    @ColumnInfo(defaultValue = "0")
    val transportCost: String? = "0",

    @ColumnInfo(defaultValue = "0")
    val Maliat: String? = "0",

    @ColumnInfo(defaultValue = "0")
    val discount: String? = "0",

    @ColumnInfo(defaultValue = "0")
    val bedehkar: String? = "0",

    @ColumnInfo(name = "pay_status", defaultValue = "0")
    var payStatus: Int? = 0,

    @ColumnInfo(name = "pay_type", defaultValue = "-1")
    @Deprecated("very old versions")
    val payType: Int? = -1,

    @ColumnInfo(name = "isInvoice", defaultValue = "0")
    val isProForma: Int? = 0,

    @ColumnInfo(defaultValue = "0")
    val invoiceTime: String? = "0",

    @ColumnInfo(name = "isSell_factor", defaultValue = "1")
    var isSellInvoice: Int? = 0,

    @ColumnInfo(name = "factor_number")
    var invoiceNumber: String?,

    @ColumnInfo(defaultValue = "00:00")
    val time: String? = "00:00",

    @ColumnInfo(name = "visitor_id", defaultValue = "0")
    val visitorId: Int? = 0

) {
    /**
     * These are mutable vars rather than constants, so any code can reassign them.
     */
    companion object{
        var TASVIYESHODE=0
        var BEDEHKAR=1
        var BESTANKAR=2
        var ISINVOICE=-85
    }
}
