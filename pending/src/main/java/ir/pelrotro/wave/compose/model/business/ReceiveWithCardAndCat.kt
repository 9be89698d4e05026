package ir.pelrotro.wave.compose.model.business

import androidx.room.Embedded
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer

/**
 * Every embedded entity except receive uses its own column prefix, so the query must alias card,
 * category and customer columns with those prefixes; category is non-null here, unlike card and
 * customer.
 */
data class ReceiveWithCardAndCat(
    @Embedded
    val receive: Receive,

    @Embedded(prefix = Card.CARD_NAMEPRFIX)
    val card: Card?,

    @Embedded(prefix = Category.CAT_NAMEPRFIX)
    val category: Category,

    @Embedded(prefix = Customer.CUSTOMER_NAMEPRFIX)
    val customer: Customer?,
)
