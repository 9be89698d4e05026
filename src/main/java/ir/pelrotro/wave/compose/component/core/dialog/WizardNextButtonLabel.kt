/*
 * Labels the next button: while step + 1 is below steps it shows the first string, otherwise the
 * second. With steps 3, only step 2 gets the second.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class WizardNextButtonLabel(private val steps: Int, private val step: MutableIntState) {
    @Composable
    fun RowScope.invoke() {
        Text(
            text = if (step.intValue + 1 < steps) "بعدی" else "بستن"
        )
    }
}
