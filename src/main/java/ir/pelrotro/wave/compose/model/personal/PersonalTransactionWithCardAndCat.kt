/*
 * Room result that joins a personal transaction with its card (card_id to id) and its category
 * (cat_id to category_id); each is null when no row matches.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.Embedded
import androidx.room.Relation
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category

data class PersonalTransactionWithCardAndCat(
    @Embedded val pTrans: PersonalTransaction,
    @Relation(parentColumn = "card_id", entityColumn = "id") val card: Card?,
    @Relation(parentColumn = "cat_id", entityColumn = "category_id") val category: Category?
)
