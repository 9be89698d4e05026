/*
 * Advances the shared step while another step exists, otherwise calls onDismissClick. With steps
 * 3, a click at step 2 dismisses.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.runtime.MutableIntState

internal class WizardNextClick(private val steps: Int, private val onDismissClick: () -> Unit, private val step: MutableIntState) {
    operator fun invoke() {
        if (step.intValue + 1 < steps) {
            step.intValue++
        } else {
            onDismissClick.invoke()
        }
    }
}
