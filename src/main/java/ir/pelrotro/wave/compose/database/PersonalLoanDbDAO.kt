/*
 * Stores personal loans and their installments. A loan loads with its installments under
 * @Transaction, either by id or through caller-built SQL. Installments can also be read alone with
 * their card and category. Loans linked to a customer are the ones with ploan_from_type 1.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import kotlinx.coroutines.flow.Flow

/**
 * Personal loans and their installments, linked by PInstallment_ploanID.
 */
@Dao
interface PersonalLoanDbDAO {
    /**
     * Uses the default ABORT strategy, so a row with an existing key makes the insert throw.
     * Returns the new rowid.
     */
    @Insert
     suspend fun insertPersonalLoan(personalLoan: PersonalLoan):Long
    @Insert
    suspend fun insertPInstallment(pinstallment: PersonalInstallment):Long
    /**
     * Re-emits when the loan or its installments change.
     */
    @Transaction
    @Query("SELECT * FROM tb_personal_loan where ploan_id = :id ")
    fun getPersonalLoanById(id: Long): Flow<PersonalLoanWithInstallment>

    @Transaction
    @RawQuery(observedEntities = [PersonalLoan::class, PersonalInstallment::class])
    fun getPersonalLoans(query: SimpleSQLiteQuery):Flow<List<PersonalLoanWithInstallment>>

    @Update
    suspend fun updatePersonalLoan(personalLoan: PersonalLoan)
    @Update
    suspend fun updatePInstallment(pinstallment: PersonalInstallment)
    @Delete
    suspend fun deletePersonalLoan(personalLoan: PersonalLoan)
    @Delete
    suspend fun deletePInstallment(pinstallment: PersonalInstallment)
    /**
     * A blocking read of one installment with its card and category.
     */
    @Transaction
    @Query("SELECT * FROM tb_ploan_installment where PInstallment_id = :id")
    fun getInstallmentById(id: Long): PInstallmentWithCardAndCat
    /**
     * Returns the installments of one loan, each with its card and category. The flow refreshes
     * when the tables it reads change.
     */
    @Transaction
    @Query("SELECT * FROM tb_ploan_installment where PInstallment_ploanID = :pLoanId ")
    fun getPloanInstallments(pLoanId: Long):Flow<List<PInstallmentWithCardAndCat>>

    /**
     * Deletes the installments of the customer's loans (ploan_from_to holds the customer id as
     * text); call it before deletePloanByCustomerId.
     */
    @Query("DELETE FROM tb_ploan_installment WHERE PInstallment_ploanID IN (SELECT ploan_id FROM tb_personal_loan WHERE ploan_from_type=1 AND ploan_from_to = :id)" )
    suspend fun deletePloanInstallByCustomerId(id: String)
    /**
     * ploan_from_to is compared as text, so the id must be passed in the same text form it was
     * stored in. For example, "12" matches but "012" does not.
     */
    @Query("DELETE FROM tb_personal_loan WHERE ploan_from_type=1 AND ploan_from_to = :id" )
    suspend fun deletePloanByCustomerId(id: String)
}
