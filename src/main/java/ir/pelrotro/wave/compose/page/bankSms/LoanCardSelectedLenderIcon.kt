/*
 * Draws the lender icon of whichever loan the mutable state currently holds.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

internal class LoanCardSelectedLenderIcon(private val selectedLoan: MutableState<LoanWithInstallment>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading the state's value during composition makes this recompose whenever the selected
        // loan is replaced.
        LenderIcon(
            selectedLoan.value.lender
        )
    }
}
