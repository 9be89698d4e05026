/*
 * Loads a personal loan with its installments, lender customer, paid-from card and category
 * through Room relations, and derives display values from them. Each helper reads only the
 * embedded loan and the loaded relations, so no call order is needed. toString joins their
 * results.
 */
package ir.pelrotro.wave.compose.model.personal

import android.util.Log
import androidx.room.Embedded
import androidx.room.Relation
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.util.getLeftDays
import ir.pelrotro.wave.compose.util.getLeftDaysString

data class PersonalLoanWithInstallment(@Embedded val pLoan: PersonalLoan, @Relation(parentColumn = "ploan_id", entityColumn = "PInstallment_ploanID") val installments: List<PersonalInstallment>,
                                       @Relation(parentColumn = "ploan_from_to", entityColumn = "c_id") val customer: Customer?, @Relation(parentColumn = "ploan_payedCard_id", entityColumn = "id") val card: Card?,
                                       @Relation(parentColumn = "ploan_catID", entityColumn = "category_id") val category: Category?, //Nullable
){
    fun getLender(): LoanLender{
        // FROM_OTHER loans use the free-text from and the loan icon; other loans use the
        // customer's showName, or "err" if no customer is joined, and no icon.
        return LoanLender(if(pLoan.fromType == PersonalLoan.FROM_OTHER){
            pLoan.from
        }else{
            customer?.showName?: "err"
        }, if(pLoan.fromType == PersonalLoan.FROM_OTHER) R.drawable.ic_personal_loan else null,
            customer)
    }
    fun getLeftReturnDaysString(): String{
        return getLeftDaysString(pLoan.returnDate, false)
    }
    fun getLeftReturnDays(): Int{
        return getLeftDays(pLoan.returnDate)
    }
    fun getLeftPrice(zeroIfReturned: Boolean = true): String{
        if(pLoan.type == PersonalLoan.T_MONEY) {
            // A returned money loan counts as fully paid unless zeroIfReturned is false.
            if(zeroIfReturned && pLoan.returnState != null && pLoan.returnState == PersonalLoan.S_RETUREND){
                return "0"
            }
            var totalInstallMents = "0"
            for(i in installments){
                totalInstallMents += "+${i.amount}"
            }
            Log.d("leftp", "${pLoan.value} - $totalInstallMents")
            // For example, value "1000" with installments 200 and 300 builds "1000 - (0+200+300)"
            // and returns what Extra.CalculatorString gives for it.
            return Extra.CalculatorString("${pLoan.value} - ($totalInstallMents)")
        }
        // Object loans have no numeric remainder.
        return "0"
    }

    override fun toString(): String{
        return "${getLender().name}/${pLoan.from}/${getLeftPrice()}/${pLoan.value}"
    }
}
