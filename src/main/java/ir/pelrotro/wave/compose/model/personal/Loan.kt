package ir.pelrotro.wave.compose.model.personal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.pelrotro.wave.compose.model.common.Category

/**
 * A bank or other loan; lender holds a name, or a customer id for LENDER_TYPE_CUSTOMER. A loan
 * with no card (null or 0) is not counted as money received.
 */
@Entity(tableName = "tb_loan")
data class Loan(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "loan_id") var id: Long? = null,
    @ColumnInfo(name = "loan_type") var type: String,
    @ColumnInfo(name = "loan_reciveDate") var reciveDate: String,
    @ColumnInfo(name = "loan_lenderType") var lenderTyp: Int,
    @ColumnInfo(name = "loan_lender") var lender: String,
    @ColumnInfo(name = "loan_card_id") var card_id: Int? = null,
    @ColumnInfo(name = "loan_desc") var desc: String? = null,
    @ColumnInfo(name = "loan_recive_amount", defaultValue = "0") var recive_amount: String = "0",
    @ColumnInfo(name = "loan_cat_id", defaultValue = "1") var cat_id: Int = Category.NOCATID
) {
    companion object {
        const val LENDER_TYPE_OTHER = 0
        const val LENDER_TYPE_BANK = 1
        const val LENDER_TYPE_CUSTOMER = 2
    }
}
