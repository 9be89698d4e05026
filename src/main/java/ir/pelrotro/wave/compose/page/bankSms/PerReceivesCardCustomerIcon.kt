/*
 * Draws the given receive's customer icon through CustomerIconWithPersonSelector and passes
 * PerReceivesCardCustomerSelect, which takes no per-card data.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.Composable

import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

internal class PerReceivesCardCustomerIcon(private val rcvWith: ReceiveWithCardAndCat) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CustomerIconWithPersonSelector(
            rcvWith.customer,
            PerReceivesCardCustomerSelect
        )
    }
}
