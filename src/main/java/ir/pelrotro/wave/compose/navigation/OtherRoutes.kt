/*
 * Names and registers the general destinations: home, calendar, bank SMS, category report, about,
 * lock, permissions, migration and calculator. Some open as full screens through composable and
 * others as bottom sheets through accompanist's bottomSheet. The SMS editor is registered both
 * ways, and a boolean tells it which way it was opened. The builder below uses literal route
 * strings that carry the same text as the OtherRoutes constants, so renaming one needs the same
 * change in the other.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import ir.pelrotro.wave.compose.component.core.CalculatorSheet
import ir.pelrotro.wave.compose.page.bankSms.AddBankSmsSheet
import ir.pelrotro.wave.compose.page.estefta.EsteftaPage
import ir.pelrotro.wave.compose.screen.common.AddTransSheet
import ir.pelrotro.wave.compose.screen.common.BankSmsScreen
import ir.pelrotro.wave.compose.screen.common.CalendarScreen
import ir.pelrotro.wave.compose.screen.common.LockScreen
import ir.pelrotro.wave.compose.screen.common.MainScreen
import ir.pelrotro.wave.compose.screen.common.PermissionsScreen
import ir.pelrotro.wave.compose.screen.other.AboutUsScreen
import ir.pelrotro.wave.compose.screen.other.EsteftaatScreen
import ir.pelrotro.wave.compose.screen.other.MigrateToRoom
import ir.pelrotro.wave.compose.screen.personal.CatReportScreen

/**
 * These hold only the base names, so routes with arguments need them appended. For example,
 * Calculator plus "/12.5?key=3" reaches the calculator sheet with defValue 12.5 and key 3.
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

/**
 * The opt-in is required because bottomSheet from accompanist's material navigation is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.otherRoutes(navController: NavHostController){

    composable("Home") {
        MainScreen(navController)
    }

    composable("PersonalCatReport") {
        CatReportScreen(navController)
    }

    composable("BankSmsScreen") {
        BankSmsScreen(navController)
    }

    // A missing or non-numeric smsId leaves the sheet empty instead of failing. The sheet passes
    // true as the third argument and the screen route below passes false, which is the only
    // difference between the two.
    bottomSheet("AddBankSmsSheet/{smsId}") { entry->
        val id = entry.arguments?.getString("smsId")?.toLongOrNull()
        if(id != null){
            AddBankSmsSheet(smsId = id, navController = navController,true)
        }
    }

    composable("AddBankSmsSheetAsScreen/{smsId}") { entry->
        val id = entry.arguments?.getString("smsId")?.toLongOrNull()
        if(id != null){
            AddBankSmsSheet(smsId = id, navController = navController,false)
        }
    }

    composable("CalendarScreen") {
        CalendarScreen(navController)
    }


    bottomSheet("AddTransSheet") {
        AddTransSheet(navController)
    }
    bottomSheet("esteftaat") {
        EsteftaatScreen(navController)
    }
    // This shares a base name with the sheet above but adds a path segment, so esteftaat and
    // esteftaat/x resolve to different destinations. type is passed as raw text and may be null.
    composable("esteftaat/{type}") { entry ->
        val type = entry.arguments?.getString("type")
        EsteftaPage(navController, type)
    }

    composable("AboutUs") {
        AboutUsScreen(navController)
    }

    composable("MigrationToRoom") {
        MigrateToRoom(navController)
    }

    composable("PermissionScreen") {
        PermissionsScreen(navController)
    }

    composable("LockScreen") {
        LockScreen(navController)
    }

    // defValue sits in the path and key in the query, and either one that fails to parse reaches
    // CalculatorSheet as null. For example, CalculatorRoundRslt/abc?key=2 gives a null defValue
    // and key 2. This route and Calculator differ only in roundResult.
    bottomSheet("CalculatorRoundRslt/{defValue}?key={key}") { entry ->
        val key = entry.arguments?.getString("key")?.toIntOrNull()
        val defValue = entry.arguments?.getString("defValue")?.toDoubleOrNull()
        CalculatorSheet(key, navController, defValue, roundResult = true)
    }

    bottomSheet("Calculator/{defValue}?key={key}") { entry ->
        val key = entry.arguments?.getString("key")?.toIntOrNull()
        val defValue = entry.arguments?.getString("defValue")?.toDoubleOrNull()
        CalculatorSheet(key, navController, defValue, roundResult = false)
    }
}
