package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.AddCustomerScreen
import ir.pelrotro.wave.compose.screen.business.AllCustomersScreen
import ir.pelrotro.wave.compose.screen.business.CustomerDetailScreen

fun NavGraphBuilder.customerRoutes(navController: NavHostController) {
    composable("AllCustomer") {
        AllCustomersScreen(
            navController = navController,
            personSelectMode = BaseContract.PersonSelectMode.NONE
        )
    }
    // A missing or non-numeric mode falls back to NONE; a number matching no PersonSelectMode
    // makes first throw NoSuchElementException.
    composable("CustomerSelector?mode={mode}") { navBackStack ->
        val s = BaseContract.PersonSelectMode.values()
            .first { it.value == navBackStack.arguments?.getString("mode")?.toIntOrNull()
                ?: BaseContract.PersonSelectMode.NONE.value }
        AllCustomersScreen(
            navController = navController,
            personSelectMode = s
        )
    }
    // A missing or non-numeric customer argument reaches the screen as a null id.
    composable("CustomerDetail?customer={customer}") { navBackStack ->
        val customerId = navBackStack.arguments?.getString("customer")?.toLongOrNull()

        CustomerDetailScreen(customerId, navController)
    }
    // Only the text "true" (any case) turns on view mode; absent or other values give false
    // through the == true check.
    composable("AddCustomer?view={view}&id={id}") { navBackStack ->
        val isViewMode = navBackStack.arguments?.getString("view")?.toBoolean()
        val customerId = navBackStack.arguments?.getString("id")?.toLongOrNull()

        AddCustomerScreen(customerId, navController, isViewMode == true)
    }
}
