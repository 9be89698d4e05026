/*
 * Sets the view model's payment type to Receive.CHECK, replacing whatever type was selected
 * before.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.model.business.Receive

class SearchReceiveCardPaymentCheck(private val viewModel: ReceivesScreenVM) : () -> Unit {
    override fun invoke() {
        viewModel.typePayment.intValue = Receive.CHECK
    }

}
