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
 * Personal loans and their installments, linked by personalInstallment_ploan_id.
 */
@Dao
interface PersonalLoanDbDAO {
    @Insert
     suspend fun insertPersonalLoan(personalLoan: PersonalLoan):Long
    @Insert
    suspend fun insertPInstallment(pinstallment: PersonalInstallment):Long
    @Transaction
    @Query("SELECT * FROM personalLoanTable where ploan_id = :id ")
    fun getPersonalLoanById(id: Long): Flow<PersonalLoanWithInstallment>

    /**
     * Both tables are observed so the list refreshes when an installment changes.
     */
    @Transaction
    @RawQuery(observedEntities = [PersonalLoan::class, PersonalInstallment::class])
    fun getPersonalLoans(query: SimpleSQLiteQuery?):Flow<List<PersonalLoanWithInstallment>>

    @Update
    suspend fun updatePersonalLoan(personalLoan: PersonalLoan)
    @Update
    suspend fun updatePInstallment(pinstallment: PersonalInstallment)
    @Delete
    suspend fun deletePersonalLoan(personalLoan: PersonalLoan)
    @Delete
    suspend fun deletePInstallment(pinstallment: PersonalInstallment)
    /**
     * Non-null result: an unknown id cannot be mapped.
     */
    @Query("SELECT * FROM personalInstallmentTable where pinstallment_id = :id")
    fun getInstallmentById(id: Long): PInstallmentWithCardAndCat
    @Query("SELECT * FROM personalInstallmentTable where personalInstallment_ploan_id = :pLoanId ")
    fun getPloanInstallments(pLoanId: Long):Flow<List<PInstallmentWithCardAndCat>>

    /**
     * The id is compared with the installment's loan id column, passed here as text.
     */
    @Query("DELETE FROM personalInstallmentTable WHERE personalInstallment_ploan_id = :id" )
    suspend fun deletePloanInstallByCustomerId(id: String)
    /**
     * Deletes loans by recipient; delete their installments as well to leave none without a loan.
     */
    @Query("DELETE FROM personalLoanTable WHERE ploan_recipient_id = :id" )
    suspend fun deletePloanByCustomerId(id: String)
}
