/*
 * Maps transaction and category routes to older activities through OldScreenRoute, which starts
 * them for a result. A category picked there is passed back to the caller's saved state.
 * "AllTransaction" is the one route here drawn in Compose, by TransactionScreen.
 */
package ir.pelrotro.wave.compose.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.screen.personal.TransactionScreen
import ir.pelrotro.wave.AccountingPart.activity.adds.AddTransactionsActivity

/**
 * Joins a route to the old screen of the same job: starts it once with the route's arguments as
 * extras, hands a picked "catID" back to the caller as "catId", and leaves the route when it returns.
 */
@Composable
internal fun OldScreenRoute(nav: NavHostController, intent: (Context) -> Intent) {
    val context = LocalContext.current
    // rememberSaveable keeps the flag across recreation, such as rotation, so the activity is not
    // launched a second time when the composable comes back.
    var started by rememberSaveable { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        val catId = res.data?.getIntExtra("catID", -1) ?: -1
        if (res.resultCode == Activity.RESULT_OK && catId != -1)
            // For example, RESULT_OK with catID 5 stores 5L under "catId" on the entry below. A
            // caller that reads it must expect a Long.
            nav.previousBackStackEntry?.savedStateHandle?.set("catId", catId.toLong())
        // Pops on every result, canceled ones included, so the route never stays on screen without
        // its activity.
        nav.popBackStack()
    }
    // LaunchedEffect(Unit) runs again whenever the composable re-enters composition; the saved
    // flag stops a second launch.
    LaunchedEffect(Unit) {
        if (!started) {
            started = true
            launcher.launch(intent(context))
        }
    }
}


fun NavGraphBuilder.transactionRoutes(navController: NavHostController) {
    composable("AddTransaction") {
        OldScreenRoute(navController) { Intent(it, AddTransactionsActivity::class.java) }
    }
    composable("EditTransaction/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toIntOrNull() ?: -1
        OldScreenRoute(navController) {
            // Sends "Edit" true with the id under "objtrkID"; -1 is sent when the path id is not a
            // number.
            Intent(it, AddTransactionsActivity::class.java).putExtra("Edit", true).putExtra("objtrkID", id)
        }
    }
    // Both query arguments fall back to 0 when absent or non-numeric, so "AllTransactionCategory"
    // with no query still opens.
    composable("AllTransactionCategory?mode={mode}&type={type}") { entry ->
        val mode = entry.arguments?.getString("mode")?.toIntOrNull() ?: 0
        val type = entry.arguments?.getString("type")?.toIntOrNull() ?: 0
        OldScreenRoute(navController) {
            Intent(it, AllCategoriesActivity::class.java).putExtra("getMode", mode).putExtra(KEYS.getType, type)
        }
    }
    // A missing or non-numeric catID passes null to the screen.
    composable("AllTransaction?catID={catID}") { entry ->
        TransactionScreen(navController, entry.arguments?.getString("catID")?.toIntOrNull())
    }
}
