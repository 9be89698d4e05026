package ir.pelrotro.wave.compose.navigation

/**
 * These strings must match the registered destinations exactly; Calendar and PermissionsScreen
 * differ from their constant names.
 */
object OtherRoutes {
    const val AddTransSheet = "AddTransSheet"
    const val AddBankSmsSheet = "AddBankSmsSheet"
    const val AddBankSmsSheetAsScreen = "AddBankSmsSheetAsScreen"
    const val BankSmsScreen = "BankSmsScreen"
    const val AboutUs = "AboutUs"
    const val Home = "Home"
    const val Calendar = "CalendarScreen"
    const val Esteftaat = "esteftaat"
    const val PersonalCatReport = "PersonalCatReport"
    const val Calculator = "Calculator"
    const val CalculatorRoundRslt = "CalculatorRoundRslt"

    const val LockScreen = "LockScreen"
    const val MigrationToRoom = "MigrationToRoom"
    const val PermissionsScreen = "PermissionScreen"
}
