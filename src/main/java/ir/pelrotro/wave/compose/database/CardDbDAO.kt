package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.MapInfo
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.common.Card
import kotlinx.coroutines.flow.Flow

/**
 * Bank cards (tb_creditcard), listed in cardOrder.
 */
@Dao
interface CardDbDAO {
    @Query("SELECT * FROM tb_creditcard ORDER BY cardOrder ASC")
    fun getCards(): Flow<List<Card>>
    @Insert
    suspend fun insertCard(card: Card) : Long
    /**
     * Non-null return type: a missing id cannot be mapped to a Card.
     */
    @Query("select * from tb_creditcard where id = :id ")
    fun getCardById(id: Long): Card
    @Update
    suspend fun updateCard(card: Card)
    @Delete
    suspend fun deleteCard(card: Card)
    /**
     * When several cards match, the newest one (highest id) wins; the Parser passes LIKE patterns.
     */
    @Query("SELECT * FROM tb_creditcard where bankName LIKE :bankName AND accountnumber LIKE :accountNumber order by id desc limit 1")
    fun getCardFromBankAndAccountNumber(bankName: String, accountNumber: String): Card?

    @Query("SELECT * FROM tb_creditcard where bankName = :bankName order by id desc limit 1")
    fun getCardFromBank(bankName: String): Card?

    @Query("SELECT * FROM tb_creditcard where card_number LIKE :cardNumber AND bankName LIKE :bankName order by id desc limit 1")
    fun getCardFromBankAndCardNumber(bankName: String, cardNumber: String): Card?

    @Query("SELECT * FROM tb_creditcard where card_number = :cardNumber order by id desc limit 1")
    fun getCardFromCardNumber(cardNumber: String): Card?

    @MapInfo(keyColumn = "title", valueColumn = "sum")
    @RawQuery(observedEntities = [Card::class])
    fun analyzeCard(query: SimpleSQLiteQuery ): Flow<Map<String,Long>>

    /**
     * SUM over no rows gives NULL, so ifnull turns it into 0 for the non-null Long return.
     */
    @Query("select ifnull(SUM(frstSharj),0) from tb_creditcard")
    fun getAllTotalFirstSharje(): Long

    /**
     * Next sort position, e.g. max 4 gives 5; on an empty table MAX is NULL, so the result is 1.
     */
    @Query("SELECT ifnull(MAX(cardOrder),0) + 1 FROM tb_creditcard")
    fun getLastCardNumber(): Long
}
