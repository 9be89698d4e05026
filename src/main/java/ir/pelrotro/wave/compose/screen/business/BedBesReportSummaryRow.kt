/*
 * Draws the closing totals row under the report table on a primary-tinted background. It reads
 * screenVM.sumAll.longValue and formats it with Extra.seRaghmBandi beside a fixed label. Blank
 * cells fill the positions that carry no total.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.businessReports.TableCell

internal class BedBesReportSummaryRow(private val screenVM: BedBesReportVM) {

    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.primary.copy(alpha = .3f))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This empty cell keeps the 0.5 weight of the item rows' index column, so the label
            // starts under the name column.
            TableCell(
                text = "",
                modifier = Modifier.weight(0.5f)
            )
            TableCell(
                text = "جمع",
                modifier = Modifier.weight(2.0f)
            )
            // Unlike the item rows, the total is not passed through abs, so its sign reaches the
            // formatter unchanged.
            TableCell(
                text = Extra.seRaghmBandi(screenVM.sumAll.longValue),
                modifier = Modifier.weight(2.0f)
            )
            TableCell(
                text = "",
                modifier = Modifier.weight(2.0f)

            )
        }
    }

}
