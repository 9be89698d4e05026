/*
 * Stores loans and their installments. A loan loads together with its installments under
 * @Transaction, either by id or through caller-built SQL for lists. Inserts and updates use the
 * REPLACE strategy when keys conflict.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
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
 * Loans with their installments; installments point to a loan through installment_loadID.
 */
@Dao
interface LoanDbDAO {
    /**
     * With REPLACE, a loan with an existing loan_id is deleted and stored again. The return value
     * is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLoan(loan: Loan):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInstallment(installment: Installment) :Long

    /**
     * The flow re-emits when tb_loan or the tables read for the installment relation change.
     */
    @Transaction
    @Query("SELECT * from tb_loan where loan_id =:id")
    fun getLoanById(id: Long): Flow<LoanWithInstallment>
    /**
     * A blocking read of one installment with its card and category.
     */
    @Transaction
    @Query("SELECT * from tb_installment where Installment_id =:id")
    fun getInstallmentById(id: Long): InstallmentWithCardAndCat
    /**
     * The query must select tb_loan rows. Room then loads each loan's installments in the same
     * transaction.
     */
    @Transaction
    @RawQuery(observedEntities = [Loan::class, Installment::class])
    fun getLoans(query: SimpleSQLiteQuery ): Flow<List<LoanWithInstallment>>
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateLoan(loan: Loan)
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateInstallment(installment: Installment)
    @Delete
    suspend fun deleteLoan(loan: Loan)
    @Delete
    suspend fun deleteInstallment(installment: Installment)
    /**
     * Deletes the installments of the customer's loans (lender type 2, loan_lender holding the
     * customer id); call it before deleteLoanByCustomerId.
     */
    @Query("DELETE FROM tb_installment WHERE installment_loadID IN (SELECT loan_id from tb_loan where loan_lenderType=2 AND loan_lender=:id);" )
    suspend fun deleteLoanInstallByCustomerId(id: Long?)
    /**
     * A null id matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM tb_loan where loan_lenderType=2 AND loan_lender=:id" )
    suspend fun deleteLoanByCustomerId(id: Long?)
    /**
     * Returns all installments of every loan, unfiltered and unordered.
     */
    @Query("SELECT * from tb_installment ")
    fun getInstallments(): Flow<List<Installment>>
}
