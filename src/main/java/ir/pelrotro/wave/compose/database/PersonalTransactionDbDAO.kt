/*
 * Loads, inserts, updates and deletes single personal transactions in tb_transaction.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.model.personal.PersonalTransactionWithCardAndCat

@Dao
interface PersonalTransactionDbDAO {
    @Transaction
    @Query("select * from tb_transaction where id = :id")
    fun getTransById(id: Long): PersonalTransactionWithCardAndCat?

    @Insert
    suspend fun insertTrans(trans: PersonalTransaction) : Long
    /**
     * Matches the row by its primary key.
     */
    @Delete
    suspend fun deleteTrans(trans: PersonalTransaction)
    @Update
    suspend fun updateTrans(trans: PersonalTransaction)
}
