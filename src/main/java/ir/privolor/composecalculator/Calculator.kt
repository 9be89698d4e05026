/*
 * A Compose calculator whose only saved state is the typed expression. evaluate recomputes the
 * value from it on every recomposition. Each key's character goes through actionOf to an action
 * whose applyTo returns the next expression. A non-null value is reported to the caller from a
 * launched effect.
 */
package ir.privolor.composecalculator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Backspace
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.privolor.composecalculator.Utils.CalculatorButton
import ir.privolor.composecalculator.Utils.PainterCalculatorButton
import ir.privolor.composecalculator.Utils.actionOf
import ir.privolor.composecalculator.Utils.applyTo
import ir.privolor.composecalculator.Utils.evaluate
import java.math.BigDecimal

/**
 * A calculator keypad under the typed expression and its value. Starts from [defaultValue]; each
 * time the expression is well formed its value (a whole number when [roundResult]) goes to [onChange].
 */
@Composable
fun Calculator(roundResult: Boolean = true, defaultValue: Double? = null, onChange: (String) -> Unit) {
    // Trailing zeros are stripped, so a default of 12.0 starts the expression as "12"; with no
    // default it starts empty.
    var expression by rememberSaveable { mutableStateOf(defaultValue?.let { BigDecimal.valueOf(it).stripTrailingZeros().toPlainString() } ?: "") }
    val value = evaluate(expression, roundResult)
    // Keyed on the value string, so onChange fires once per new value, not on every recomposition,
    // and stays silent while the expression is malformed.
    LaunchedEffect(value) { value?.let(onChange) }
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        Text(expression, Modifier.fillMaxWidth(), fontSize = 32.sp, textAlign = TextAlign.End)
        Text(value ?: "", Modifier.fillMaxWidth(), Color.Gray, 20.sp, textAlign = TextAlign.End)
        // Each string is one keypad row read character by character, so a key's label is also the
        // character given to actionOf.
        for (row in listOf("C⌫÷", "789×", "456-", "123+", "0.=")) Row {
            for (key in row) {
                // Digits and '.' share one background colour; every other key uses the other.
                val modifier = Modifier.weight(1f).height(64.dp).background(if (key.isDigit() || key == '.') Color(0xFF455A64) else Color(0xFFFF9800))
                val onClick = { expression = actionOf(key).applyTo(expression, roundResult) }
                // Backspace shows an icon instead of its character.
                if (key == '⌫') PainterCalculatorButton(rememberVectorPainter(Icons.AutoMirrored.Outlined.Backspace), modifier, onClick = onClick)
                else CalculatorButton("$key", modifier, Color.White, onClick)
            }
        }
    }
}
