/*
 * Shows the older card-to-card transfer dialog for the "AddTransferMoney" route and then leaves
 * the route straight away.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.AccountingPart.TranserCardsDialog

fun NavGraphBuilder.cardRoutes(navController: NavHostController) {
    // The transfer between two cards is the old dialog, shown over the host activity.
    composable("AddTransferMoney") {
        // The cast requires the nav host to live in an AppCompatActivity; any other context throws
        // ClassCastException here.
        val act = LocalContext.current as AppCompatActivity
        LaunchedEffect(Unit) {
            object : TranserCardsDialog(act) {
                /**
                 * onDone does nothing, so this route refreshes nothing after a transfer.
                 */
                override fun onDone() {}
            }.Show()
            // The pop runs right after Show is called, so the route leaves the back stack while
            // the dialog stays over the host.
            navController.popBackStack()
        }
    }
}
