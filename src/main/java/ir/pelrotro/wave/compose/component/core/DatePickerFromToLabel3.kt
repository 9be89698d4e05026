/*
 * Emits one Text with the Persian phrase for this year, and only inside a Row.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.DatePickerFromToLabel3() {
    Text("امسال")
}
