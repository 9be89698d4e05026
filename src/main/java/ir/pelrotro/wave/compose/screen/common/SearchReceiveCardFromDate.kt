/*
 * Stores the given string as the view model's from-date filter value.
 */
package ir.pelrotro.wave.compose.screen.common

class SearchReceiveCardFromDate(private val viewModel: ReceivesScreenVM) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.fromDate.value = p1
    }

}
