/*
 * Shows the selected report row as right-aligned text. The first line is its desc, or its
 * factorNumber when desc is null, and the second line is its rowDesc.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice

internal class SelectedRowText(
    private val slctdRow: CustomerDetailInvoice?
) {
    @Composable
    fun Content() {
        // The line break is always inserted, so the text spans two lines even when the fields are
        // missing.
        Text(
            text = "${
                if (slctdRow?.desc != null)
                    slctdRow.desc
                else
                    slctdRow?.factorNumber
            }\n${slctdRow?.rowDesc}",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Right
        )
    }
}
