/*
 * Maps the two budget routes onto the older budget activities through OldScreenRoute. No arguments
 * are passed, and the route is left once the activity returns.
 */
package ir.pelrotro.wave.compose.navigation

import android.content.Intent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.AccountingPart.activity.adds.AddBudgetActivity
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllBudgetActivity

/**
 * Must be called inside the app's NavHost builder so that "AddBudget" and "AllBudget" can be
 * navigated to.
 */
fun NavGraphBuilder.budgetRoutes(navController: NavHostController) {
    composable("AddBudget") {
        OldScreenRoute(navController) { Intent(it, AddBudgetActivity::class.java) }
    }
    composable("AllBudget") {
        OldScreenRoute(navController) { Intent(it, AllBudgetActivity::class.java) }
    }
}
