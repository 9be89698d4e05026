/*
 * Describes one receipt row that Room stores in tb_revice and that Gson and Jackson map from JSON.
 * Gson reads the SerializedName keys, while Room uses the ColumnInfo names. Most fields have
 * Kotlin defaults, so addedDate, recCheckDate and price are the only constructor arguments a
 * caller must supply.
 */
package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName
import ir.pelrotro.wave.compose.model.common.Category

/**
 * ignoreUnknown lets Jackson skip JSON keys that match no property instead of failing.
 */
@Entity(tableName = "tb_revice")
@JsonIgnoreProperties(ignoreUnknown = true)
data class Receive(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "rcv_id") @SerializedName("receive_id")
    var id: Int? = null,
    @ColumnInfo(name = "rcv_type", defaultValue = "1")
    @SerializedName("receive_rec_type")
    var recType: Int = NAGHD,

    @ColumnInfo(name = "rcv_invoice_id", defaultValue = "-1")
    @SerializedName("invoice_id")
    var invoiceId: Int = Invoice_NONESET,

    @ColumnInfo(name = "rcv_status", defaultValue = "0")
    @SerializedName("rec_isstatus")
    var status: Int = 0,

    @ColumnInfo(name = "rcv_is_recive", defaultValue = "1")
    @SerializedName("rec_isrecive")
    var isRecive: Int = 1,

    @ColumnInfo(name = "rcv_check_number", defaultValue = "")
    var checkNumber: String = "",

    @ColumnInfo(name = "rcv_added_date")
    var addedDate: String,

    @ColumnInfo(name = "rcv_added_time", defaultValue = "00:00")
    var addedTime: String = "00:00",

    @ColumnInfo(name = "rcv_rec_check_date")
    @SerializedName("rec_date")
    var recCheckDate: String,

    @ColumnInfo(name = "rcv_rec_check_time", defaultValue = "00:00")
    @SerializedName("rec_time")
    var recCheckTime: String = "00:00",

    @ColumnInfo(name = "rcv_desc")
    @SerializedName("rec_desc")
    var desc: String? = null,

    @ColumnInfo(name = "rcv_price") @SerializedName("rec_price")
    val price: String,

    @ColumnInfo(name = "rcv_card_id", defaultValue = "1")
    @SerializedName("card_id")
    var cardId: Int = 1,

    @ColumnInfo(name = "rcv_cat_id", defaultValue = "1")
    @SerializedName("rec_cat_id")
    var catId: Int = Category.NOCATID,

    @ColumnInfo(name = "rcv_customer_id")
    @SerializedName("customer_id")
    var customerId: String? = "-1"
) {
    // Only NAGHD and CHECK are compile-time constants; the rest are plain properties on the
    // companion.
    companion object {
        /**
         * Equals the rcv_type column default of 1, so a row inserted without a type reads back as
         * NAGHD.
         */
        const val NAGHD = 1
        const val CHECK = 2
        val CHECKandNAGHD = -1
        val STATUS_KHARJ_SHODE = 5
        /**
         * Matches the rcv_invoice_id default of -1, marking a receipt with no linked invoice both
         * in Kotlin and in SQL.
         */
        val Invoice_NONESET = -1
    }
}
