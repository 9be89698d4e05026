/*
 * Passes the chosen category string unchanged to the view model's setCategorys.
 */
package ir.pelrotro.wave.compose.screen.common

class SearchReceiveCardCategory(private val viewModel: ReceivesScreenVM) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.setCategorys(it)
    }

}
