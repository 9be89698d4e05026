package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Each call registers its own destinations on this builder, so a route string must be unique
 * across all of these groups.
 */
fun NavGraphBuilder.indexRoutes(navController: NavHostController) {
    pLoanRoutes(navController)
    loanRoutes(navController)
    receiveRoutes(navController)
    noteRoutes(navController)
    budgetRoutes(navController)
    transactionRoutes(navController)
    reportRoutes(navController)
    cardRoutes(navController)
    settingRoutes(navController)
    customerRoutes(navController)
    otherRoutes(navController)
    productRoutes(navController)
}
