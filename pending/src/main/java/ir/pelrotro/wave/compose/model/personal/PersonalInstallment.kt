package ir.pelrotro.wave.compose.model.personal

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category

/**
 * Amount and pay date are kept as strings; payedCard_id -1 means no card, and calculateAstrans
 * defaults to 0.
 */
@Entity(tableName = "personalInstallments_table")
data class PersonalInstallment (
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        var id: Long?,

        @ColumnInfo(name = "pay_date")
        var payDate: String,

        @ColumnInfo(name = "amount")
        var amount: String,

        @ColumnInfo(name = "Description")
        var desc: String? = null,

        @NonNull
        @ColumnInfo(name = "Pload_Id")
        var pLoanId: Long,

        @ColumnInfo(name = "payedCard_id")
        var payedCard_id: Int = -1,

        @ColumnInfo(name = "calculateAstrans")
        var calculateAstrans: Int = 0,

        @ColumnInfo(name = "catID")
        var catID: Int = Category.NOCATID



)
