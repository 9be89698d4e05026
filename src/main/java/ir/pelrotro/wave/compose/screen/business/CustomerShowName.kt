/*
 * Maps an optional customer to its showName, giving an empty string when the customer or its
 * showName is null.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.common.Customer

internal object CustomerShowName : (Customer?) -> CharSequence {
    override fun invoke(customer: Customer?): CharSequence {
        return customer?.showName ?: ""
    }
}
