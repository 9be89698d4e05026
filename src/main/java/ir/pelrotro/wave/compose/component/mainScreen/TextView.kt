package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.Other.ExtraMthd

/** Plain text label (dialog and drawer buttons). */
@Composable
fun TextView(text: String) {
    Text(text = text)
}

/** Latin digits to Persian digits, e.g. "12" gives "۱۲". */
fun String.toPersian(): String = ExtraMthd.changeNumber(this)
