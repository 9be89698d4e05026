/*
 * Loads an Installment together with the Card whose id equals Installment_payedCard_id and the
 * Category whose category_id equals Installment_catID. Either side is null when nothing matches.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.Embedded
import androidx.room.Relation
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category

data class InstallmentWithCardAndCat(
    @Embedded val installment: Installment,
    @Relation(parentColumn = "Installment_payedCard_id", entityColumn = "id")
    val card: Card?,
    @Relation(parentColumn = "Installment_catID", entityColumn = "category_id")
    val category: Category?
)
