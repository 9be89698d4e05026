/*
 * Registers five settings destinations in a navigation graph, each under a string route that
 * SettingRoutes names for callers; every page gets the same controller to navigate onward or back.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.page.setting.BackupSettingPage
import ir.pelrotro.wave.compose.page.setting.GeneralSettingPage
import ir.pelrotro.wave.compose.page.setting.InvoiceSettingPage
import ir.pelrotro.wave.compose.page.setting.PrintSettingPage
import ir.pelrotro.wave.compose.screen.common.SettingScreen

object SettingRoutes {
    /**
     * The route text differs from the constant's name and must equal the literal registered for
     * SettingScreen below.
     */
    const val AllSettings = "SettingScreen"
    const val PrintSettings = "PrintSettings"
    const val GeneralSettings = "GeneralSettings"
    const val BackupSettings = "BackupSettings"
    const val InvoiceSettings = "InvoiceSettings"
}

fun NavGraphBuilder.settingRoutes(navController: NavHostController) {
    // These literals must stay identical to the SettingRoutes values, or navigating by those
    // constants finds no destination.
    composable("SettingScreen") { SettingScreen(navController = navController) }
    composable("GeneralSettings") { GeneralSettingPage(navController) }
    composable("PrintSettings") { PrintSettingPage(navController) }
    composable("BackupSettings") { BackupSettingPage(navController) }
    composable("InvoiceSettings") { InvoiceSettingPage(navController) }
}
