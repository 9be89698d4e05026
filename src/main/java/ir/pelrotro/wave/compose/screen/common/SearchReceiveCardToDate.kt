/*
 * Stores the given string as the view model's to-date filter value.
 */
package ir.pelrotro.wave.compose.screen.common

class SearchReceiveCardToDate(private val viewModel: ReceivesScreenVM) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.toDate.value = p1
    }

}
