/*
 * Defines the customer row stored in the Room table tb_customer, where almost every text field
 * defaults to an empty string, so a Customer can be built with no arguments. The buyer, seller and
 * visitor role flags are Ints (1 or 0) and, like the opening cash value, have both Kotlin defaults
 * and SQL column defaults. sum is marked Ignore, so Room never stores it.
 */
package ir.pelrotro.wave.compose.model.common

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "tb_customer")
data class Customer(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "c_id") var id: Long? = null,
    var subscriptCode: String? = "",
    var name: String? = "",
    var father: String? = "",
    var meliCode: String? = "",
    var adrs1: String? = "",
    var adrs2: String? = "",
    var tel1: String? = "",
    var tel2: String? = "",
    var fax: String? = "",
    var mail: String? = "",
    var birthDate: String? = "",
    var accountnumber: String? = "",
    var economicnumbers: String? = "",
    var registrationnumber: String? = "",
    var showName: String? = "",
    var jobTitle: String? = "",
    var shopName: String? = "",
    var loc1: String? = "",
    var loc2: String? = "",
    @ColumnInfo(name = "isBuyer", defaultValue = "1") var buyer: Int? = 1,
    @ColumnInfo(name = "isSeller", defaultValue = "1") var seller: Int? = 1,
    @ColumnInfo(name = "isVisitor", defaultValue = "0") var visitor: Int? = 0,
    @ColumnInfo(defaultValue = "0") var frst_cash: String? = "0",
    var website: String? = "",
    var picAdrs: String? = "",
    @Ignore var sum: String? = ""
) {
    /**
     * Display labels for the customer roles; ALL covers every role.
     */
    enum class CustomerTypes(name: String) {
        ALL("همه"),
        SELLER("فروشنده"),
        BUYER("خریدار"),
        VISITOR("ویزیتور");

        /**
         * name here is the enum constant's built-in name, not the constructor argument, so each
         * constant returns the same label it was constructed with.
         */
        override fun toString(): String {
            return when (name) {
                "ALL" -> "همه"
                "SELLER" -> "فروشنده"
                "BUYER" -> "خریدار"
                "VISITOR" -> "ویزیتور"
                else -> ""
            }
        }
    }
}
