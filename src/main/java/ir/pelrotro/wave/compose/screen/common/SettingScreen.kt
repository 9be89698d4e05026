/*
 * Shows the settings home as a page of four clickable rows, each navigating the shared nav
 * controller to one settings route.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.navigation.SettingRoutes
import ir.pelrotro.wave.compose.page.setting.ClickItem
import ir.pelrotro.wave.compose.page.setting.SettingPage

/** The settings home: one row per settings page. */
@Composable
fun SettingScreen(navController: NavController) {
    // SettingPage also receives the nav controller; the rows are its trailing content.
    SettingPage("تنظیمات", navController) {
        ClickItem("عمومی") { navController.navigate(SettingRoutes.GeneralSettings) }
        ClickItem("پشتیبان گیری و بازنشانی") { navController.navigate(SettingRoutes.BackupSettings) }
        ClickItem("فاکتور") { navController.navigate(SettingRoutes.InvoiceSettings) }
        ClickItem("چاپ") { navController.navigate(SettingRoutes.PrintSettings) }
    }
}
