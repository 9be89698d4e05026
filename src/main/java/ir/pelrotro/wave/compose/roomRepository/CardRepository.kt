/*
 * Wraps CardDbDAO for injection. It offers the card list as a Flow collected on the IO dispatcher
 * and conflated, and blocking single-card lookups by bank plus card number or account number.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.compose.database.CardDbDAO
import ir.pelrotro.wave.compose.model.common.Card
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class CardRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val cardDbDAO: CardDbDAO
) {
    /**
     * The JVM name is allCards, because the default getter name getAllCards would clash with the
     * function below.
     */
    @get:JvmName("allCards")
    val allCards: Flow<List<Card>> get() = getAllCards()

    /**
     * Each call builds a new flow. Because of conflate, a slow collector skips intermediate lists
     * and gets the latest one.
     */
    fun getAllCards(): Flow<List<Card>> = cardDbDAO.getCards().flowOn(Dispatchers.IO).conflate()

    /**
     * bankName and cardNumber are LIKE patterns, e.g. "%Melli%" and "%1234%"; null when no card matches.
     */
    fun getCardFromBankAndCardNumber(bankName: String, cardNumber: String): Card? =
        cardDbDAO.getCardFromBankAndCardNumber(bankName, cardNumber)

    /**
     * Not a suspend function, so it returns synchronously on the calling thread.
     */
    fun getCardFromBankAndAccountNumber(bankName: String, accountNumber: String): Card? =
        cardDbDAO.getCardFromBankAndAccountNumber(bankName, accountNumber)
}
