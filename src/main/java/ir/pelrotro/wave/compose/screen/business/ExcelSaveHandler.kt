/*
 * Runs after an Excel save target is chosen. It exports the report data held by screenVm to the
 * given Uri, shows a success toast, opens the file if asked, then hides the export card.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.net.Uri
import android.widget.Toast
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.openExcelFile

internal class ExcelSaveHandler(
    private val context: Context,
    private val screenVm: BuyAndSellReportVM,
) : (String, Uri?, Boolean) -> Unit {
    override fun invoke(orientation: String, fileUri: Uri?, openFile: Boolean) {
        // The first flag is true when no product is selected. The amount total is formatted with
        // screenVm.df. The last flag is true only when displayType is "detail".
        ExcelExport.Report2ExcelPrdUsd(
            context,
            screenVm.productSelected.isEmpty(),
            "\u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc \u0645\u0648\u062c",
            screenVm.resultList,
            fileUri,
            screenVm.df.format(screenVm.totalAmountSum.doubleValue),
            screenVm.totalPriceSum.longValue.toString(),
            screenVm.displayType.value == "detail",
        )

        Toast.makeText(
            context,
            "\u0641\u0627\u06cc\u0644 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f",
            Toast.LENGTH_LONG
        ).show()

        // Opening needs both a Uri and the caller's request.
        if (fileUri != null && openFile) {
            openExcelFile(context, fileUri)
        }

        // Reset last, so the card closes whether or not the file was opened.
        screenVm.showExcelCard.value = false
    }
}
