package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.screen.business.AddNewProduct
import ir.pelrotro.wave.compose.screen.business.AllProductsScreen
import ir.pelrotro.wave.compose.screen.business.EditEntryExitProduct
import ir.pelrotro.wave.compose.screen.business.EntryExitProduct
import ir.pelrotro.wave.compose.screen.business.ProductUnits

fun NavGraphBuilder.productRoutes(
    navController: NavHostController
) {

    composable(ProductRoutes.InputOutputProduct) {
        EntryExitProduct(navController = navController)
    }
    // The id query argument is optional; a missing or non-numeric id passes null to the screen.
    composable(ProductRoutes.AddEntryExitProduct + "?id={id}") { navBackStack ->
        val id = navBackStack.arguments?.getString("id")?.toLongOrNull()
        EditEntryExitProduct(id, navController)
    }
    composable(ProductRoutes.AllProducts) {
        AllProductsScreen(navController = navController)
    }
    // A null id is passed when the argument is missing or not a Long.
    composable(ProductRoutes.AddNewProduct + "?id={id}") { navBackStack ->
        val id = navBackStack.arguments?.getString("id")?.toLongOrNull()
        AddNewProduct(productId = id, navController = navController)
    }
    composable(ProductRoutes.ProductUnit) {
        ProductUnits(navController = navController)
    }
}
