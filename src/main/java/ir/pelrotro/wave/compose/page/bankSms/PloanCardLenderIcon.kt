/*
 * Draws a personal loan's lender icon; unlike the other loan icons here, it gets the lender from a
 * getLender() call rather than a property.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.Composable

import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment

internal class PloanCardLenderIcon(private val installment: PersonalLoanWithInstallment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LenderIcon(
            installment.getLender()
        )
    }
}
