package ir.pelrotro.wave.compose.navigation

/**
 * Route strings for the settings screens; the navigation graph and callers must use these exact
 * values.
 */
object SettingRoutes {
    const val AllSettings = "SettingScreen"
    const val PrintSettings = "PrintSettings"
    const val GeneralSettings = "GeneralSettings"
    const val BackupSettings = "BackupSettings"
    const val InvoiceSettings = "InvoiceSettings"
}
