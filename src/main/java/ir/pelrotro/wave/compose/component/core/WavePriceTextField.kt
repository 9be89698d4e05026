package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.navigation.NavController

/**
 * Number field for amounts. The value stays plain digits; with separator it is shown in groups of
 * three ("1250000" as "1,250,000"). With a navController a calculator button opens the calculator
 * route and its result replaces the value (id tells this field's result apart from others').
 */
@Composable
fun WavePriceTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    id: Int? = null,
    label: (@Composable () -> Unit)? = null,
    placeholder: String? = null,
    suffix: (@Composable () -> Unit)? = null,
    separator: Boolean = true,
    navController: NavController? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder?.let { { Text(it) } },
        suffix = suffix,
        trailingIcon = navController?.let {
            { CalculatorIcon(key = id, navController = it, defValue = value, onResult = onValueChange) }
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        visualTransformation = if (separator) ThousandsSeparator else VisualTransformation.None
    )
}

private object ThousandsSeparator : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val s = text.text
        if (s.isEmpty() || !s.all { it.isDigit() }) return TransformedText(text, OffsetMapping.Identity)
        val out = s.reversed().chunked(3).joinToString(",").reversed()
        return TransformedText(AnnotatedString(out), object : OffsetMapping {
            // commas in front of offset o of the digits: groups end at n-3, n-6, ...
            override fun originalToTransformed(offset: Int) =
                offset + (s.length - 1) / 3 - (maxOf(s.length - offset, 1) - 1) / 3
            override fun transformedToOriginal(offset: Int) = offset - out.take(offset).count { it == ',' }
        })
    }
}
