/*
 * Wraps OutlinedTextField with a 12dp rounded shape. Value, callbacks, icons, readOnly, singleLine
 * and keyboard options pass straight through, and message becomes the supporting text under the
 * field.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * The app's outlined text field. placeholder (or hint) is shown while empty; message is drawn
 * under the field, e.g. a validation error. isSuffix puts the placeholder text after the value.
 */
@Composable
fun WaveTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    placeholder: String? = null,
    hint: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
    isSuffix: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    message: (@Composable () -> Unit)? = null,
) {
    // placeholder wins when both it and hint are given. The chosen text goes into one slot only:
    // the placeholder slot while isSuffix is false, the suffix slot when it is true. A null or
    // empty text fills neither slot.
    val hintText = placeholder ?: hint
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        placeholder = if (hintText.isNullOrEmpty() || isSuffix) null else ({ Text(hintText) }),
        suffix = if (hintText.isNullOrEmpty() || !isSuffix) null else ({ Text(hintText) }),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        readOnly = readOnly,
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
        supportingText = message,
        shape = RoundedCornerShape(12.dp),
    )
}
