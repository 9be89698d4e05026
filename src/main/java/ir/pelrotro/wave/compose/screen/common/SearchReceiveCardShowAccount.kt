/*
 * Opens the account dialog by setting the view model's flag to true.
 */
package ir.pelrotro.wave.compose.screen.common

class SearchReceiveCardShowAccount(private val viewModel: ReceivesScreenVM) : () -> Unit {
    override fun invoke() {
        viewModel.showDialogAccount.value = true
    }

}
