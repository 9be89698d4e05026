/*
 * Loads a Budget together with the Card whose id equals bdgt_card_id and the Category whose
 * category_id equals bdgt_cat_id. Each side is null when no row matches.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.Embedded
import androidx.room.Relation
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category

data class BudgetWithCardAndCat(
    @Embedded val budget: Budget,
    @Relation(parentColumn = "bdgt_card_id", entityColumn = "id")
    val card: Card?,
    @Relation(parentColumn = "bdgt_cat_id", entityColumn = "category_id")
    val category: Category?
)
