/*
 * Shows the current wizard's text at full width, right-aligned. Reading step.intValue during
 * composition recomposes it when the step changes, and a step outside the wizards' indices throws.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

internal class WizardDescriptionContent(private val wizards: List<WaveWizard>, private val step: MutableIntState) {

    @Composable
    fun invoke(targetStep: Int) {
        Text(
            text = wizards[step.intValue].text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Right
        )
    }
}
