/*
 * Click handler that navigates to the add_new_product route, passing the stored item's id as the
 * id query argument.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController
import ir.pelrotro.wave.compose.model.business.WareHouseValue

class OpenProductAction
(private val navController: NavController, private val item: WareHouseValue): () -> Unit {
    override fun invoke() {
        navController.navigate("add_new_product?id=${item.id}")
    }
}
