/*
 * Draws the lender icon of a loan fixed at construction, so showing a different lender needs a new
 * instance.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.Composable

import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

internal class LoanCardInstallmentLenderIcon(private val installment: LoanWithInstallment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LenderIcon(
            installment.lender
        )
    }
}
