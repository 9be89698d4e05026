/*
 * A composable lambda that draws an icon button with the pay drawable and runs the supplied
 * callback on each click.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ir.pelrotro.wave.R

internal class LoanCardInstallmentButton(private val onInstallmentSelect: () -> Unit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        IconButton(onClick = onInstallmentSelect) {
            // The null description leaves the icon without a label for screen readers.
            Icon(painterResource(R.drawable.pay24), null)
        }
    }
}
