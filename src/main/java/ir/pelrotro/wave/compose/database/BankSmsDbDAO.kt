/*
 * Stores bank sender numbers and the bank messages received from them. A deletion only marks a
 * message, so getAllBankSms, getBankSmsByBankNames, countSms and getUserSmsBanksName filter on
 * msg_delete_at is null, while getAllBankSmsWithDeleted also returns marked rows.
 * recoverBankSmsByTimeStamp clears the mark on every message that was deleted with the same
 * timestamp.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import kotlinx.coroutines.flow.Flow

/**
 * Bank sender numbers and received bank messages; messages are soft-deleted through msg_delete_at
 * rather than removed.
 */
@Dao
interface BankSmsDbDAO {

    @Insert
    suspend fun insertBankNumber(bankSmsNumber: BankSmsNumber):Long

    /**
     * Removes every sender number and leaves tb_banksms untouched.
     */
    @Query("DELETE FROM tb_bank_sms_number")
    suspend fun emptyBankNumberTable()

    @Query("select * from tb_bank_sms_number order by bn_name")
    fun getAllBanks(): Flow<List<BankSmsNumber>>

    @Query("select * from tb_bank_sms_number where bn_name = :name")
    fun findBankNumbersByName(name: String): Flow<List<BankSmsNumber>>

    /**
     * GROUP BY yields each name once, even when a bank has several sender numbers.
     */
    @Query("select bn_name from tb_bank_sms_number group by bn_name ")
    fun getAllBankNames(): Flow<List<String>>

    @Query("select bank_name from tb_banksms where msg_delete_at is null group by bank_name order by bank_name")
    fun getUserSmsBanksName(): Flow<List<String>>

    @Insert
    suspend fun insertBankSms(tankSms: BankSms):Long
    /**
     * A blocking read that also returns soft-deleted rows, since it does not check msg_delete_at.
     * It gives null when no row has the id.
     */
    @Query("select * from tb_banksms where id= :id")
    fun getSmsById(id: Long):BankSms?

    // restores the messages that were soft-deleted at the given time
    @Query("update tb_banksms set msg_delete_at = null where msg_delete_at = :time")
    suspend fun recoverBankSmsByTimeStamp(time: Long)

    @Update
    suspend fun updateBankSms(tankSms: BankSms)

    // soft delete: the row is only marked with the deletion time
    @Query("update tb_banksms set msg_delete_at = :deletedAt where id = :id")
    suspend fun deleteBankSmsById(id: Long,deletedAt:Long=System.currentTimeMillis())

    @Query("select * from tb_banksms where msg_delete_at is null")
    fun getAllBankSms(): Flow<List<BankSms>>

    @Query("select * from tb_banksms order by id desc")
    fun getAllBankSmsWithDeleted(): Flow<List<BankSms>>

    /**
     * Room expands banks into one placeholder per name, so an empty list matches no row.
     */
    @Query("select * from tb_banksms where bank_name in (:banks) and msg_delete_at is null order by id desc")
    fun getBankSmsByBankNames(banks: List<String>): Flow<List<BankSms>>

    @Query("SELECT bn_number from tb_bank_sms_number")
    fun getAllBankNumbers(): List<String>

    /**
     * Room reads only the first row here, and the descending order makes that row the highest id.
     */
    @Query("SELECT id from tb_banksms order by id desc")
    fun getLasSmsId(): Long

    // keeps only the first row of every bank number
    @Query("DELETE FROM tb_bank_sms_number WHERE rowid NOT IN (SELECT MIN(rowid) FROM tb_bank_sms_number GROUP BY bn_number)")
    suspend fun deleteDuplicatNumbers()

    @Query("DELETE FROM tb_bank_sms_number WHERE bn_number= :number")
    suspend fun deleteBankNumberByNumber(number: String)

    @Query("SELECT COUNT(id) FROM tb_banksms where msg_delete_at is null order by id desc")
    fun countSms(): Flow<Long>

    /**
     * Gives null when the number is not stored. When several rows share the number, the first
     * matching row's name is returned.
     */
    @Query("SELECT bn_name FROM tb_bank_sms_number where bn_number= :number")
    suspend fun findBankNameFromNumber(number: String): String?
}
