/*
 * Draws the confirm icon, a rounded Done checkmark, from Material icons.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icon composable for CalculatorPicker.
 * Contains a checkmark icon.
 */
@Composable
fun CalculatorPickerDoneIcon() {
    // Screen readers announce the Persian description, which means save.
    Icon(
        imageVector = Icons.Rounded.Done,
        contentDescription = "ذخیره"
    )
}
