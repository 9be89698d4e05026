/*
 * Wraps the loan DAO for loans and their installments. Writes are suspend calls, and reads come
 * back as Flows that run upstream on the IO dispatcher and are conflated, so a slow collector sees
 * only the newest emission. Each loan has child installments keyed by loanId, so addLoan inserts
 * the loan before its installments and deleteLoan removes the installments before the loan. Add,
 * update and delete also report an event through TraceFireBase with the application context.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.LoanDbDAO
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.InstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class LoanRepository @Inject constructor(@ApplicationContext val context: Context,
                                         private val loanDbDao: LoanDbDAO){
    /**
     * The loan is inserted first because its returned row id is written into each installment's
     * loanId before that installment is inserted; the caller's Installment objects are changed in
     * place.
     */
    suspend fun addLoan(loan: Loan, installments: List<Installment>){
        val loanId = loanDbDao.insertLoan(loan)
        for(installment in installments){
            installment.loanId = loanId
            loanDbDao.insertInstallment(installment)
        }
        TraceFireBase.addLoan(context)
    }
    fun getLoan(loanId:Long): Flow<LoanWithInstallment>{
        return loanDbDao.getLoanById(loanId).flowOn(Dispatchers.IO).conflate()
    }
    suspend fun updateLoan(loan:Loan){
        TraceFireBase.updateLoan(context)
        loanDbDao.updateLoan(loan)
    }
    /**
     * Each installment gets its own delete call, and the loan row goes last; with an empty
     * installment list only the loan is deleted.
     */
    suspend fun deleteLoan(loanWithInstallment: LoanWithInstallment){
        for (installment in loanWithInstallment.installments)
            loanDbDao.deleteInstallment(installment)
        loanDbDao.deleteLoan(loanWithInstallment.loan)
        TraceFireBase.rmvLoan(context)
    }
    /**
     * Builds the query at run time: search is wrapped as %search% for LIKE on loan_type, so the
     * default empty string matches every row. Arguments are added in the same order as the ?
     * placeholders. For example, search "car" with lender "bank" gives args ["%car%", "bank"].
     */
    fun getAllLoans(search:String="", lender:String?=null, cardID:Long?=null): Flow<List<LoanWithInstallment>>{
        // user text is passed as bind arguments
        val args = mutableListOf<Any>("%$search%")
        // A null or empty lender adds neither a condition nor an argument, which keeps the
        // placeholders and args in step.
        val query2=(if(!lender.isNullOrEmpty()) { args.add(lender); " AND loan_lender==?" } else "")
        val query3=(if(cardID!=null) " AND loan_card_id =='$cardID'" else  "")
        // Newest loans come first, ordered by descending id.
        var query4= " ORDER BY loan_id DESC "
        return loanDbDao.getLoans(SimpleSQLiteQuery("SELECT * from tb_loan where loan_type like ? $query2 $query3 $query4", args.toTypedArray())).flowOn(Dispatchers.IO).conflate()
    }

    fun getInstallment(id:Long):InstallmentWithCardAndCat{
        return loanDbDao.getInstallmentById(id)
    }
    suspend fun updateInstallment(installment: Installment){
        loanDbDao.updateInstallment(installment)
    }
    suspend fun deleteLoanByCustomerId(id:Long?){
        loanDbDao.deleteLoanByCustomerId(id)
    }
    suspend fun deleteLoanInstallByCustomerId(id:Long?){
        loanDbDao.deleteLoanInstallByCustomerId(id)
    }
}
