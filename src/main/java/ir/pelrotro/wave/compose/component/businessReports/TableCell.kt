/*
 * A single bordered text cell that report tables lay out in rows.
 */
package ir.pelrotro.wave.compose.component.businessReports

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** One bordered, centred cell of a report table; textStyle defaults to bodySmall. */
@Composable
fun TableCell(text: String, textStyle: TextStyle? = null, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then the border, then the padding. Because of this order
    // the border sits on the cell's outer edge and the 4dp padding falls inside it.
    Text(
        text = text,
        modifier = modifier.border(0.5.dp, MaterialTheme.colorScheme.outlineVariant).padding(4.dp),
        style = textStyle ?: MaterialTheme.typography.bodySmall,
        textAlign = TextAlign.Center
    )
}
