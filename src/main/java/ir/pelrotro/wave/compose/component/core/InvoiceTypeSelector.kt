/*
 * Builds the invoice-kind filter for the buy and sell report. Three radio buttons write the chosen
 * FactorAndKalaType straight into the caller's MutableState. The checkbox under them only reports
 * toggles through changeCheckBoxStatus, so the caller owns both values.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** Sell, buy or both invoices, and whether stock entries/exits count too. */
@Composable
fun InvoiceTypeSelector(
    selected: MutableState<FactorAndKalaType>,
    checkBoxStatus: Boolean,
    changeCheckBoxStatus: (Boolean) -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth()) {
            // Each button's weight gives it a third of the row. A tap writes its type, and all
            // three buttons recompose against the new value.
            listOf(FactorAndKalaType.All to "همه", FactorAndKalaType.Sell to "فروش", FactorAndKalaType.Buy to "خرید").forEach { (type, title) ->
                WaveRadioButtonHorizontal(Modifier.weight(1f), selected = selected.value == type, title = title) { selected.value = type }
            }
        }
        WaveCheckbox(title = "ورود و خروج کالاها هم", checked = checkBoxStatus, onCheckedChange = changeCheckBoxStatus)
    }
}
