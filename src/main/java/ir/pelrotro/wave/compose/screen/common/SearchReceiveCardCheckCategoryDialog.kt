/*
 * Opens the check-category dialog by setting the view model's visibility flag to true.
 */
package ir.pelrotro.wave.compose.screen.common

class SearchReceiveCardCheckCategoryDialog(private val viewModel: ReceivesScreenVM) : () -> Unit {
    override fun invoke() {
        viewModel.showCheckCategoryDialog.value = true
    }

}
