package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import kotlinx.coroutines.flow.Flow

/**
 * Bank sender numbers and received bank messages; messages are soft-deleted through sms_deleted_at
 * rather than removed.
 */
@Dao
interface BankSmsDbDAO {

    @Insert
    suspend fun insertBankNumber(bankSmsNumber: BankSmsNumber):Long

    @Query("DELETE FROM bankSmsNumber")
    suspend fun emptyBankNumberTable()

    @Query("select * from bankSmsNumber order by bank_name")
    fun getAllBanks(): Flow<List<BankSmsNumber>>

    @Query("select * from bankSmsNumber where bank_name = :name")
    fun findBankNumbersByName(name: String): Flow<List<BankSmsNumber>>

    /**
     * Grouping gives each bank name once, even when it has several numbers.
     */
    @Query("select bank_name from bankSmsNumber group by bank_name ")
    fun getAllBankNames(): Flow<List<String>>

    /**
     * Only names of banks with at least one message that is not deleted are listed.
     */
    @Query("select sms_bank_name from bankSmsTable where sms_deleted_at is null group by sms_bank_name order by sms_bank_name")
    fun getUserSmsBanksName(): Flow<List<String>>

    @Insert
    suspend fun insertBankSms(tankSms: BankSms):Long
    /**
     * Returns null when no row has this id; a blocking call that must run off the main thread.
     */
    @Query("select * from bankSmsTable where sms_id= :id")
    fun getSmsById(id: Long):BankSms?

    // restores the messages that were soft-deleted at the given time
    @Query("update bankSmsTable set sms_deleted_at = null where sms_deleted_at = :time")
    suspend fun recoverBankSmsByTimeStamp(time: Long)

    @Update
    suspend fun updateBankSms(tankSms: BankSms)

    // soft delete: the row is only marked with the deletion time
    @Query("update bankSmsTable set sms_deleted_at = :deletedAt where sms_id = :id")
    suspend fun deleteBankSmsById(id: Long,deletedAt:Long=System.currentTimeMillis())

    @Query("select * from bankSmsTable where sms_deleted_at is null")
    fun getAllBankSms(): Flow<List<BankSms>>

    /**
     * Includes soft-deleted rows, newest id first.
     */
    @Query("select * from bankSmsTable order by sms_id desc")
    fun getAllBankSmsWithDeleted(): Flow<List<BankSms>>

    /**
     * An empty list matches no rows; Room expands the list into one bind argument per item.
     */
    @Query("select * from bankSmsTable where sms_bank_name in (:banks) and sms_deleted_at is null order by sms_id desc")
    fun getBankSmsByBankNames(banks: List<String>): Flow<List<BankSms>>

    @Query("SELECT bank_number from bankSmsNumber")
    fun getAllBankNumbers(): List<String>

    /**
     * Returns the highest id; on an empty table Room cannot map a row to the non-null Long.
     */
    @Query("SELECT sms_id from bankSmsTable order by sms_id desc")
    fun getLasSmsId(): Long

    // keeps only the first row of every bank number
    @Query("DELETE FROM bankSmsNumber WHERE rowid NOT IN (SELECT MIN(rowid) FROM bankSmsNumber GROUP BY bank_number)")
    suspend fun deleteDuplicatNumbers()

    @Query("DELETE FROM bankSmsNumber WHERE bank_number= :number")
    suspend fun deleteBankNumberByNumber(number: String)

    /**
     * The order by has no effect on a single count row.
     */
    @Query("SELECT COUNT(sms_id) FROM bankSmsTable where sms_deleted_at is null order by sms_id desc")
    fun countSms(): Flow<Long>

    /**
     * Null when the number is unknown; with duplicate numbers any one matching name may come back.
     */
    @Query("SELECT bank_name FROM bankSmsNumber where bank_number= :bn_number")
    suspend fun findBankNameFromNumber(bn_number: String): String?
}
