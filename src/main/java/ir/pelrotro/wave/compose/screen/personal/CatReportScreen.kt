package ir.pelrotro.wave.compose.screen.personal

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ir.pelrotro.wave.AccountingPart.activity.CatReportsActivity
import ir.pelrotro.wave.compose.navigation.OldScreenRoute

/** "PersonalCatReport": the category report is the old CatReportsActivity (one job, one screen). */
@Composable
fun CatReportScreen(navController: NavHostController) {
    OldScreenRoute(navController) { Intent(it, CatReportsActivity::class.java) }
}
