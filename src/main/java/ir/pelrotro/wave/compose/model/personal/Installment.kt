package ir.pelrotro.wave.compose.model.personal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.pelrotro.wave.compose.model.common.Category

/**
 * One installment of a Loan; paystatus 1 means paid, and only with calculateAstrans 1 is the
 * payment counted as a transaction of payedCard_id.
 */
@Entity(tableName = "tb_installment")
data class Installment(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "Installment_id") var id: Long? = null,
    @ColumnInfo(name = "installment_number") var number: Int,
    @ColumnInfo(name = "Installment_payDate") var payDate: String? = null,
    @ColumnInfo(name = "Installment_maturityDate") var maturityDate: String,
    @ColumnInfo(name = "Installment_amount") var amount: String,
    @ColumnInfo(name = "Installment_paystatus", defaultValue = "0") var paystatus: Int = 0,
    @ColumnInfo(name = "Installment_desc") var desc: String? = null,
    @ColumnInfo(name = "installment_loadID") var loanId: Long = 0,
    @ColumnInfo(name = "Installment_payedCard_id", defaultValue = "-1") var payedCard_id: Int = -1,
    @ColumnInfo(name = "Installment_calculateAstrans", defaultValue = "0") var calculateAstrans: Int = 0,
    @ColumnInfo(name = "Installment_catID", defaultValue = "1") var catID: Int = Category.NOCATID
)
