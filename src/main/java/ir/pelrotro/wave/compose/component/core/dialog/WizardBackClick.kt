/*
 * Moves the shared step back by one, but at step 0 it calls onDismissClick instead, so a click
 * there never decrements it.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.runtime.MutableIntState

internal class WizardBackClick(private val onDismissClick: () -> Unit, private val step: MutableIntState) {
    operator fun invoke() {
        if (step.intValue != 0) {
            step.intValue--
        } else {
            onDismissClick.invoke()
        }
    }
}
