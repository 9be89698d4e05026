package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.dialog.PrinterDialog

// Buy and sell report screen: scaffold with top and bottom bars, the factor search card,
// the file picker and printer dialogs, and the effect that loads cards and the given product.
@Composable
fun BuyAndSellReport(
    productId: Long?,
    navController: NavController,
    vm: BuyAndSellReportVM = hiltViewModel(),
) {
    // Captured here because the export and print callbacks run outside composition and cannot read
    // LocalContext.
    val context = LocalContext.current

    Scaffold(
        topBar = {
            SimpleTopBarNew(title = "خرید و فروش کالا/خدمات", onBack = {
                navController.popBackStack(
                    navController.graph.findStartDestination().id,
                    false
                )
            })
        }, bottomBar = {
            BuyAndSellBottomBar {
                vm.isShowFactorSearchCad.value = true

            }
        }) {
    }

    // The search card is drawn outside the Scaffold, so it sits over the whole screen and appears
    // whenever the bottom bar action sets the flag.
    if (vm.isShowFactorSearchCad.value) {
        SearchBuyAndSellCard(navController)
    }

    // The picker stays composed only while showExcelCard is true; dismissing clears the flag and
    // the animation removes it.
    WaveAnimatedContent(targetState = vm.showExcelCard.value) {
        if (it) {
            WaveFilePickerDialog(
                onDismiss = {
                    vm.showExcelCard.value = false
                }, onOptionSelected = { option, uri, fileName ->
                    vm.exportToExcel(context, option, uri, fileName)
                }
            )
        }
    }

    WaveAnimatedContent(targetState = vm.showPrinterCard.value) {
        if (it) {
            PrinterDialog(onDismiss = {
                vm.showPrinterCard.value = false

            }, onSelectPrinter = { printer, paperWidth, copies ->
                vm.addOpponentToPrinter(context, printer, paperWidth, copies)

            }, false)
        }
    }

    // Keyed on Unit, so this runs once per entry into the composition, not again on recomposition;
    // cards load even when productId is null.
    LaunchedEffect(Unit) {
        vm.getAllCards_2()
        // A null productId leaves vm.products as it was; a given id replaces it with a one-element
        // list.
        productId?.let {
            vm.products = listOf(it)

        }

    }
}
