package ir.pelrotro.wave.compose.model.common

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A view_all_trans row with the card and category it names; rows are joined to tb_cat, so the
 * category is always there, while a wallet row (no card) has none.
 */
data class AnyTransactionWithCardAndCat(
    @Embedded val transaction: AnyTransaction,
    @Relation(parentColumn = "t_card_id", entityColumn = "id")
    val card: Card?,
    @Relation(parentColumn = "t_cat_id", entityColumn = "category_id")
    val category: Category
)
