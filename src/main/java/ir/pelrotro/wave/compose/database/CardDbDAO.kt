package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.common.Card
import kotlinx.coroutines.flow.Flow

/**
 * Bank cards; card_deleted marks a hidden card, and getCards skips those.
 */
@Dao
interface CardDbDAO {
    @Query("SELECT * FROM cardTable WHERE card_deleted is null ORDER BY card_sort ASC")
    fun getCards(): Flow<List<Card>>
    @Insert
    suspend fun insertCard(card: Card) : Long
    /**
     * Non-null return type: a missing id cannot be mapped to a Card.
     */
    @Query("select * from cardTable where card_id = :id ")
    fun getCardById(id: Long): Card
    @Update
    suspend fun updateCard(card: Card)
    @Delete
    suspend fun deleteCard(card: Card)
    /**
     * When several cards match, the newest one (highest card_id) wins.
     */
    @Query("SELECT * FROM cardTable where card_bank = :bankName AND card_account_number= :accountNumber order by card_id desc limit 1")
    fun getCardFromBankAndAccountNumber(bankName: String, accountNumber: String): Card?

    @Query("SELECT * FROM cardTable where card_bank = :bankName order by card_id desc limit 1")
    fun getCardFromBank(bankName: String): Card?

    @Query("SELECT * FROM cardTable where card_number = :cardNumber AND card_bank= :bankName order by card_id desc limit 1")
    fun getCardFromBankAndCardNumber(bankName: String, cardNumber: String): Card?

    @Query("SELECT * FROM cardTable where card_number = :cardNumber order by card_id desc limit 1")
    fun getCardFromCardNumber(cardNumber: String): Card?

    @RawQuery(observedEntities = [Card::class])
    fun analyzeCard(query: SimpleSQLiteQuery? ): Flow<Map<String,Long>>

    /**
     * SUM over no rows gives NULL, which the non-null Long return cannot hold.
     */
    @Query("select SUM(initial_shareje) from cardTable where card_deleted is null")
    fun getAllTotalFirstSharje(): Long

    /**
     * Next sort position, e.g. max 4 gives 5; on an empty table MAX is NULL and so is the result.
     */
    @Query("SELECT MAX(card_sort) + 1 FROM cardTable")
    fun getLastCardNumber(): Long
}
