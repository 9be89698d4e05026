/*
 * Draws one row of the report table in a lazy list, taking the BedBesReport at the given index.
 * The row shows the 1-based position, the name and phones, a sign-based label, the absolute
 * balance formatted by Extra.seRaghmBandi, and a PhoneNumberCell that also receives screenVM. Row
 * backgrounds alternate, and a divider follows each row. Tapping a row passes that row's report
 * and the NavController to navigateToBedBesReport.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.businessReports.TableCell
import ir.pelrotro.wave.compose.model.business.BedBesReport

import kotlin.math.abs

internal class BedBesReportItem(
    private val items: List<BedBesReport>,
    private val navController: NavController,
    private val screenVM: BedBesReportVM
) {

    @Composable
    operator fun LazyItemScope.invoke(i: Int) {
        // The index must lie within items. The report read here is the one the click handler
        // captures.
        val report = items[i]
        Row(
            modifier = Modifier
                .background(
                    color = if (i % 2 == 0)
                        Color.Transparent
                    else
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .2f)
                )
                .fillMaxWidth()
                .heightIn(40.dp)
                .clickable {
                    navigateToBedBesReport(report = report, navController = navController)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TableCell(
                text = "${i + 1}",
                modifier = Modifier.weight(0.5f)
            )
            TableCell(
                text = "${report.showName ?: ""}\n${report.tel1}${if (report.tel2.isNullOrEmpty().not()) "\n" + report.tel2 else ""}",
                modifier = Modifier.weight(2.0f)
            )


            TableCell(
                text = if (report.sumAll > 0) "بدهکار" else "بستانکار",
                modifier = Modifier.weight(2.0f),
                textStyle = MaterialTheme.typography.bodySmall.copy(
                    color = if (report.sumAll < 0) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.error
                )
            )


            TableCell(
                text = Extra.seRaghmBandi(abs(report.sumAll)),
                modifier = Modifier.weight(2.0f),
                textStyle = MaterialTheme.typography.labelSmall
            )
            PhoneNumberCell(modifier = Modifier.weight(2.0f), report, screenVM)

        }
        Divider(
            modifier = Modifier.fillMaxWidth(), thickness = .5.dp,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
