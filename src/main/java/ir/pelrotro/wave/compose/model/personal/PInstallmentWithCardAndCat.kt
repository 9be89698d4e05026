/*
 * Pairs one PersonalInstallment row, through Room, with the Card matching
 * PInstallment_payedCard_id and the Category matching PInstallment_catID; each is null when no row
 * matches.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.room.Embedded
import androidx.room.Relation
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category

data class PInstallmentWithCardAndCat(
    @Embedded val pInstallment : PersonalInstallment,

    @Relation(entity = Card::class,entityColumn = "id",parentColumn = "PInstallment_payedCard_id")
    val card: Card?,

    @Relation(entity = Category::class,entityColumn = "category_id",parentColumn = "PInstallment_catID")
    val category: Category?,

)
