/*
 * Wraps the bank SMS DAO for two tables: received bank messages and the sender numbers mapped to
 * bank names. Writes are suspend calls passed straight to the DAO, and adding a message first
 * records an analytics event through TraceFireBase. List reads come back as Flows whose upstream
 * runs on Dispatchers.IO and is conflated, so a slow collector skips stale lists and sees only the
 * newest one. Number inserts look up the number first and are skipped when it already has a bank
 * name.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.BankSmsDbDAO
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class BankSmsRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val bankSmsDbDAO: BankSmsDbDAO
) {

    fun getSmsById(id: Long) = bankSmsDbDAO.getSmsById(id)
    fun countSms() = bankSmsDbDAO.countSms()

    suspend fun addBankSms(bankSms: BankSms): Long {
        // The event is recorded before the insert, so it is logged even when the insert then
        // throws.
        TraceFireBase.addBankSms(context, bankSms.bankName)
        return bankSmsDbDAO.insertBankSms(bankSms)
    }

    suspend fun updateBankSms(bankSms: BankSms) {
        bankSmsDbDAO.updateBankSms(bankSms)
    }

    suspend fun deleteBankSmsById(id: Long) {
        bankSmsDbDAO.deleteBankSmsById(id)
    }

    suspend fun recoverBankSmsByTimeStamp(timestamp: Long) {
        bankSmsDbDAO.recoverBankSmsByTimeStamp(timestamp)
    }

    fun getAllBankSmss(
        banks: List<String>,
        isDeleted: Boolean = false
    ): Flow<List<BankSms>> {
        // An empty bank list means no filter, and only then does isDeleted choose the query. For
        // example, banks=[] with isDeleted=true reads getAllBankSmsWithDeleted. Any non-empty
        // list, such as ["X"], goes to getBankSmsByBankNames and ignores isDeleted.
        return if (banks.isEmpty()) {
            if (isDeleted) bankSmsDbDAO.getAllBankSmsWithDeleted()
                .flowOn(Dispatchers.IO)
                .conflate()
            else bankSmsDbDAO.getAllBankSms()
                .flowOn(Dispatchers.IO)
                .conflate()
        } else {
            bankSmsDbDAO.getBankSmsByBankNames(banks = banks)
                .flowOn(Dispatchers.IO)
                .conflate()
        }
    }

    fun getUserSmsBanksName(): Flow<List<String>> =
        bankSmsDbDAO.getUserSmsBanksName()
            .flowOn(Dispatchers.IO)
            .conflate()


    // Bank Numbers Table

    suspend fun getBankNameByNumber(num: String?): String? {
        // A null number returns null without touching the database.
        num?.let {
            return bankSmsDbDAO.findBankNameFromNumber(number = num)
        } ?: return null
    }

    fun findBankNumbersByName(name: String): Flow<List<BankSmsNumber>> {
        return bankSmsDbDAO.findBankNumbersByName(name)
    }

    suspend fun deleteBankNumberFromDbByNumber(num: String) {
        bankSmsDbDAO.deleteBankNumberByNumber(num)
    }

    suspend fun insertNewBankNumber(bankSmsNumber: BankSmsNumber) {
        //make shure not insert same bank number twice
        val findName = getBankNameByNumber(bankSmsNumber.number)
        // Insert only when the lookup gives null or an empty name. A number already mapped to a
        // non-empty bank name is left as is, and no error is raised.
        if (findName.isNullOrEmpty()) {
            bankSmsDbDAO.insertBankNumber(bankSmsNumber)
        }
    }

    suspend fun deleteAllBankNumbers() {
        bankSmsDbDAO.emptyBankNumberTable()
    }

    suspend fun deleteDuplicatNumbers() {
        bankSmsDbDAO.deleteDuplicatNumbers()
    }

    fun getAllBankNames(): Flow<List<String>> = bankSmsDbDAO.getAllBankNames()

    fun getAllBankNumbers(): List<String> = bankSmsDbDAO.getAllBankNumbers()

}
