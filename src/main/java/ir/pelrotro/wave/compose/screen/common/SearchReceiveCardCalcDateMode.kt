/*
 * Sets the view model's created-date calculation flag, which is true only for 1 and false for any
 * other value.
 */
package ir.pelrotro.wave.compose.screen.common

class SearchReceiveCardCalcDateMode(private val viewModel: ReceivesScreenVM
                                   ) : (Int) -> Unit {
    override fun invoke(it: Int) {
        viewModel.chequeCalcCreatedDateMode.value = it == 1
    }

}
