/*
 * Registers the product destinations. The product list is a composable screen, while stock
 * movements, adding a movement, product editing and units open older activities through
 * ActivityRoute. Each Intent is built from the context that ActivityRoute supplies. The two add
 * routes take an optional numeric id and send no extra when it is missing or non-numeric.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.screen.business.AllProductsScreen
import ir.pelrotro.wave.InvoicePart.Activity.UnitsManageActivity
import ir.pelrotro.wave.InvoicePart.Activity.InOutsPrdsActivity
import ir.pelrotro.wave.InvoicePart.Activity.AddProductActivity
import ir.pelrotro.wave.InvoicePart.Activity.AddInOutPrdActivity
import android.content.Intent

fun NavGraphBuilder.productRoutes(
    navController: NavHostController
) {

    composable(ProductRoutes.InputOutputProduct) {
        ActivityRoute(navController) { Intent(it, InOutsPrdsActivity::class.java) }
    }
    composable(ProductRoutes.AddEntryExitProduct + "?id={id}") { navBackStack ->
        val id = navBackStack.arguments?.getString("id")?.toLongOrNull()
        // The movement id is narrowed to Int under the IOP_ID key.
        ActivityRoute(navController) { Intent(it, AddInOutPrdActivity::class.java).apply { if (id != null) putExtra("IOP_ID", id.toInt()) } }
    }
    composable(ProductRoutes.AllProducts) {
        AllProductsScreen(navController = navController)
    }
    composable(ProductRoutes.AddNewProduct + "?id={id}") { navBackStack ->
        val id = navBackStack.arguments?.getString("id")?.toLongOrNull()
        // Unlike the movement route, the product id stays a Long under the prdID key.
        ActivityRoute(navController) { Intent(it, AddProductActivity::class.java).apply { if (id != null) putExtra("prdID", id) } }
    }
    composable(ProductRoutes.ProductUnit) {
        ActivityRoute(navController) { Intent(it, UnitsManageActivity::class.java) }
    }
}
