package ir.pelrotro.wave.compose.screen.common

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ir.pelrotro.wave.AccountingPart.activity.BankSmsActivity
import ir.pelrotro.wave.compose.navigation.ActivityRoute

/** The bank-SMS inbox is the View-based BankSmsActivity (list, filter, read old SMS). */
@Composable
fun BankSmsScreen(navController: NavHostController) {
    ActivityRoute(navController) { c -> Intent(c, BankSmsActivity::class.java) }
}
