package ir.pelrotro.wave.compose.model.personal

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category

/**
 * Card and category are nullable, so a transaction is kept even when it has no matching card or
 * category row.
 */
data class PersonalTransactionWithCardAndCat(
    val pTrans: PersonalTransaction,
    val card: Card?,
    val category: Category?
)
