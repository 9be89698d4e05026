/*
 * Wraps PersonalLoanDbDAO for personal loans and their installments. Adding, updating and deleting
 * a loan also record a TraceFireBase event with the application context. The single-loan and
 * loan-list reads are Flows moved to Dispatchers.IO and conflated, while installment reads are
 * passed through from the DAO unchanged.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.PersonalLoanDbDAO
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class PersonalLoanRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val personalLoanDbDAO: PersonalLoanDbDAO
) {
    /**
     * The event is logged before the insert, so it is recorded even if the insert then fails. The
     * returned Long is whatever the DAO insert returns.
     */
    suspend fun addPersonalLoan(personalLoan: PersonalLoan): Long {
        TraceFireBase.addPloan(context)
        return personalLoanDbDAO.insertPersonalLoan(personalLoan)
    }

    fun getPersonalLoan(ploanId: Long): Flow<PersonalLoanWithInstallment> {
        return personalLoanDbDAO.getPersonalLoanById(ploanId)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    suspend fun updatePersonalLoan(personalLoan: PersonalLoan) {
        TraceFireBase.updatePloan(context)
        personalLoanDbDAO.updatePersonalLoan(personalLoan)
    }

    /**
     * Installments are removed one by one before their loan, and only those held in the passed
     * object; any installment added after it was loaded is left. The event fires only after every
     * delete returns, so a throwing delete skips it.
     */
    suspend fun deletePersonalLoan(ploanWithInstallment: PersonalLoanWithInstallment) {
        ploanWithInstallment.installments.forEach{
            personalLoanDbDAO.deletePInstallment(it)
        }
        personalLoanDbDAO.deletePersonalLoan(ploanWithInstallment.pLoan)
        TraceFireBase.rmvPloan(context)
    }

    /**
     * Each flag adds one SQL condition. customerId restricts to that customer. onlyNotReturns
     * keeps status PersonalLoan.S_NO_RETURN. With borrowed and lent both true, ploan_give_loan is
     * not filtered; otherwise it must be 1 when lent is true and 0 when it is false, so both flags
     * false behaves like borrowed only.
     */
    fun getAllPersonalLoans(
        search: String = "",
        customerId: Long? = null,
        onlyNotReturns: Boolean,
        borrowed: Boolean,
        lent: Boolean,
        orderByReturnDate: Boolean = false
    ): Flow<List<PersonalLoanWithInstallment>> {
        // The same %search% value binds all three LIKE placeholders. An empty search becomes "%%",
        // which matches any non-null value, so then only the other filters narrow the rows.
        val likeSearch = "%$search%"
        // trimMargin strips each line up to its leading '|', leaving one condition per line. The
        // left join keeps loans with no matching customer, where showName is null.
        val query = SimpleSQLiteQuery(
            """SELECT tb_personal_loan.* from tb_personal_loan 
                | left join tb_customer ON ploan_from_to = c_id
                | where ( ploan_value like ? 
                | OR ploan_from_to  like ? OR showName  like ? )
                | ${if(customerId == null) "" else " AND c_id = '$customerId'"}
                | ${if (onlyNotReturns) " AND ploan_return_status like '${PersonalLoan.S_NO_RETURN}' " else ""}
                | ${if (borrowed && lent) "" else " AND ploan_give_loan = '${if (lent) 1 else 0}' "}
                | ${if (orderByReturnDate) " order by ploan_return_status ASC,ploan_return_date ASC" else " order by ploan_from_to "}
            """.trimMargin(),
            arrayOf<Any?>(likeSearch, likeSearch, likeSearch)
        )
        return personalLoanDbDAO.getPersonalLoans(query)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    /**
     * Unlike the loan reads, this Flow gets no flowOn or conflate here.
     */
    fun getPloanInstallments(loanId: Long): Flow<List<PInstallmentWithCardAndCat>> {
        return personalLoanDbDAO.getPloanInstallments(loanId)
    }

    /**
     * Not a suspend function, so the DAO lookup runs on whatever thread calls it.
     */
    fun getPInstallment(id: Long): PInstallmentWithCardAndCat {
        return personalLoanDbDAO.getInstallmentById(id)
    }

    suspend fun addPInstallment(pinstallment: PersonalInstallment): Long {
        return personalLoanDbDAO.insertPInstallment(pinstallment)
    }

    suspend fun updatePInstallment(pinstallment: PersonalInstallment) {
        personalLoanDbDAO.updatePInstallment(pinstallment)
    }

    suspend fun deletePInstallment(pinstallment: PersonalInstallment) {
        personalLoanDbDAO.deletePInstallment(pinstallment)
    }

    /**
     * The id is passed to the DAO as its decimal string, as are the ids in
     * deletePloanInstallByCustomerId.
     */
    suspend fun deletePloanByCustomerId(id: Long) {
        personalLoanDbDAO.deletePloanByCustomerId(id.toString())
    }

    suspend fun deletePloanInstallByCustomerId(id: Long) {
        personalLoanDbDAO.deletePloanInstallByCustomerId(id.toString())
    }
}
