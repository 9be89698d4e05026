package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.InstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import kotlinx.coroutines.flow.Flow

/**
 * Loans with their installments; installments point to a loan through installment_loan_id.
 */
@Dao
interface LoanDbDAO {
    @Insert
    suspend fun insertLoan(loan: Loan):Long

    @Insert
    suspend fun insertInstallment(installment: Installment) :Long

    /**
     * The flow re-emits the loan together with its installments whenever either table changes.
     */
    @Transaction
    @Query("SELECT * FROM loanTable where loan_id = :id ")
    fun getLoanById(id: Long): Flow<LoanWithInstallment>
    @Query("SELECT * FROM installmentTable where installment_id = :id")
    fun getInstallmentById(id: Long): InstallmentWithCardAndCat
    /**
     * Both tables are observed so installment changes also refresh the loan list.
     */
    @Transaction
    @RawQuery(observedEntities = [Loan::class, Installment::class])
    fun getLoans(query: SimpleSQLiteQuery? ): Flow<List<LoanWithInstallment>>
    @Update
    suspend fun updateLoan(loan: Loan)
    @Update
    suspend fun updateInstallment(installment: Installment)
    @Delete
    suspend fun deleteLoan(loan: Loan)
    @Delete
    suspend fun deleteInstallment(installment: Installment)
    /**
     * The id is matched against installment_loan_id, so it must be a loan id, not a customer id.
     */
    @Query("DELETE FROM installmentTable WHERE installment_loan_id = :id" )
    suspend fun deleteLoanInstallByCustomerId(id: Long?)
    @Query("DELETE FROM loanTable WHERE loan_customer_id = :id" )
    suspend fun deleteLoanByCustomerId(id: Long?)
    @Query("SELECT * FROM installmentTable order by installment_id desc")
    fun getInstallments(): Flow<List<Installment>>
}
