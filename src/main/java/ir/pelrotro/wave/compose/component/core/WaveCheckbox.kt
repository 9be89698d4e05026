/*
 * Two composables each draw a checkbox with a text label in a row, where tapping the row reports
 * the opposite of the caller's checked value through onCheckedChange. The caller owns the state:
 * it passes checked in and must feed the new value back for the box to change. WaveCheckbox puts
 * the box before the label across the full width, while WaveRtlCheckbox lists the label first and
 * gives both children a right-to-left layout direction.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun WaveCheckbox(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit
) {
    var modifier = modifier
    modifier =
        if (!enabled)
            // When disabled, no clickable is attached, so tapping the row does nothing.
            modifier
        else
            modifier.clickable {
                // The new value is the inverse of the current one, so checked = false sends true.
                onCheckedChange(!checked)
            }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth(),
    ) {
        // A null callback leaves the box display-only, so the row's click handler is the only way
        // to toggle it.
        Checkbox(checked = checked, onCheckedChange = null, enabled = enabled)
        Spacer(Modifier.size(7.dp))
        Text(
            text = title,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
fun WaveRtlCheckbox(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit
) {
    var modifier = modifier
    modifier =
        if (!enabled)
            modifier
        else
            modifier.clickable {
                onCheckedChange(!checked)
            }
    // Padding added after clickable sits inside the clickable area, so taps on the 4.dp border
    // also count.
    modifier = modifier.padding(4.dp)

    modifier =
        modifier.clickable { if (enabled) onCheckedChange(!checked) }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // Right-to-left direction is supplied to the label and the box only, not to the Row
        // itself.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
            )
            Spacer(Modifier.size(4.dp))
            Checkbox(checked = checked, onCheckedChange = null, modifier = Modifier, enabled = enabled)
        }
    }
}
