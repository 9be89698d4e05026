/*
 * Wraps a product into a no-argument callback that opens the buy-and-sell report route for that
 * product's id.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.navigation.NavController
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

class NavigateToBuyAndSellReport(
    private val navController: NavController?,
    private val prod: ProductWithCatAndPrice
) : () -> Unit {
    override fun invoke() {
        // With a null controller the safe call skips navigation, so the callback does nothing.
        navController?.navigate("buyAndSellReport?product=${prod.product.id}")
    }
}
