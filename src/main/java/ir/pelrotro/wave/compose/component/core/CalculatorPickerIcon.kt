/*
 * Draws the outlined calculator icon from Material icons.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Calculate
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icon composable for CalculatorPicker.
 * Contains a calculator icon.
 */
@Composable
fun CalculatorPickerIcon() {
    // Accessibility services announce the Persian description, which means calculator.
    Icon(
        imageVector = Icons.Outlined.Calculate,
        contentDescription = "ماشین حساب"
    )
}
