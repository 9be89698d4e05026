/*
 * Emits Persian text meaning the last twelve months, written in Persian digits, and only inside a
 * Row.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.DatePickerFromToLabel4() {
    Text("۱۲ ماه گذشته")
}
