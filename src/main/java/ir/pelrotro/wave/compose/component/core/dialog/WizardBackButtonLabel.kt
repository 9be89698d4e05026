/*
 * Labels the back button from the shared step: step 0 shows the first string and any later step
 * the second, matching what WizardBackClick does.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class WizardBackButtonLabel(private val step: MutableIntState) {
    @Composable
    fun RowScope.invoke() {
        Text(
            text = if (step.intValue == 0) "بستن" else "قبلی"
        )
    }
}
