package ir.pelrotro.wave.compose.model.business

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName
import ir.pelrotro.wave.compose.model.common.Category

/**
 * Room entity also mapped for JSON; unknown JSON fields are ignored, and fields without
 * SerializedName use their Kotlin names in JSON but the ColumnInfo names in the table.
 */
@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
data class Receive(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "receive_id") @SerializedName("receive_id")
    var id: Int? = null,
    @ColumnInfo(name = "receive_rec_type")
    @SerializedName("receive_rec_type")
    var recType: Int = NAGHD,

    @ColumnInfo(name = "invoice_id")
    @SerializedName("invoice_id")
    var invoiceId: Int = Invoice_NONESET,

    @ColumnInfo(name = "g")
    @SerializedName("rec_isstatus")
    var status: Int = 0,

    @ColumnInfo(name = "receive_is_resive")
    @SerializedName("rec_isrecive")
    var isRecive: Int = 1,

    @ColumnInfo(name = "rec_check_number")
    var checkNumber: String = "",

    @ColumnInfo(name = "rec_date_added")
    var addedDate: String,

    @ColumnInfo(name = "rec_time_added")
    var addedTime: String = "00:00",

    @ColumnInfo(name = "rec_date")
    @SerializedName("rec_date")
    var recCheckDate: String,

    @ColumnInfo(name = "rec_time")
    @SerializedName("rec_time")
    var recCheckTime: String = "00:00",

    @ColumnInfo(name = "rec_desc")
    @SerializedName("rec_desc")
    var desc: String? = null,

    @ColumnInfo(name = "rec_price") @SerializedName("rec_price")
    val price: String,

    @ColumnInfo(name = "receive_card_number")
    @SerializedName("card_id")
    var cardId: Int = 1,

    @ColumnInfo(name = "receive_category_id")
    @SerializedName("rec_cat_id")
    var catId: Int = Category.NOCATID,

    @ColumnInfo(name = "customer_id")
    @SerializedName("customer_id")
    var customerId: String? = "-1"
) {
    // recType holds NAGHD or CHECK; CHECKandNAGHD is negative, so it never collides with either
    // stored type.
    companion object {
        const val NAGHD = 1
        const val CHECK = 2
        val CHECKandNAGHD = -1
        val STATUS_KHARJ_SHODE = 5
        /**
         * Default invoiceId, so a receive not tied to an invoice stores -1 rather than a real id.
         */
        val Invoice_NONESET = -1
    }
}
