/*
 * Defines the Room table tb_ploan_installment, which stores one row per installment of a personal
 * loan, each linked to its loan through pLoanId.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.pelrotro.wave.compose.model.common.Category

/**
 * Leaving id null lets Room generate the key on insert. payDate and amount are stored as strings.
 * payedCard_id, calculateAstrans and catID each have a Kotlin default and an SQL column default.
 */
@Entity(tableName = "tb_ploan_installment")
data class PersonalInstallment (
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "PInstallment_id")
        var id: Long?,

        @ColumnInfo(name = "PInstallment_payDate")
        var payDate: String,

        @ColumnInfo(name = "PInstallment_amount")
        var amount: String,

        @ColumnInfo(name = "PInstallment_desc")
        var desc: String? = null,

        @NonNull
        @ColumnInfo(name = "PInstallment_ploanID")
        var pLoanId: Long,

        @ColumnInfo(name = "PInstallment_payedCard_id", defaultValue = "-1")
        var payedCard_id: Int = -1,

        @ColumnInfo(name = "PInstallment_calculateAstrans", defaultValue = "0")
        var calculateAstrans: Int = 0,

        @ColumnInfo(name = "PInstallment_catID", defaultValue = "1")
        var catID: Int = Category.NOCATID



)
