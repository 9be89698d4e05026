/*
 * Shows the current wizard's title in titleMedium, start-aligned, with 16 dp padding on every
 * side. It reads the shared step, so it follows WizardNextClick and WizardBackClick, and an
 * out-of-range step throws.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class WizardTitleContent(private val wizards: List<WaveWizard>, private val step: MutableIntState) {

    @Composable
    fun invoke(targetStep: Int) {
        Text(
            text = wizards[step.intValue].title,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(16.dp),
            textAlign = TextAlign.Start
        )
    }
}
