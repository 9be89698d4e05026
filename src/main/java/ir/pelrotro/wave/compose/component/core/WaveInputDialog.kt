/*
 * Shows a modal dialog that collects one text value and passes it to onConfirmClick when the send
 * button is pressed. A single saveable state, seeded from defVal, holds the text. The text field
 * writes it, and both the send button's enabled check and the error line under the field read its
 * trimmed length against minLength and maxLength. Dismissing only calls onCloseClick, so the
 * caller must stop composing the dialog to hide it.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.Send
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The icon is also given title as its content description, and keyboardOptions goes to the text
 * field unchanged.
 */
@Composable
fun WaveInputDialog(
    title: String,
    desc: String? = null,
    icon: ImageVector = Icons.Rounded.Help,
    defVal: String = "",
    minLength: Int = 1,
    maxLength: Int? = null,
    placeholder:String = "",
    onCloseClick: () -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onConfirmClick: (String) -> Unit
) {
    // rememberSaveable keeps the typed text across recomposition and configuration change, and
    // defVal is read only on first composition, so later defVal changes do not reset it.
    var value by rememberSaveable { mutableStateOf(defVal) }

    AlertDialog(
        onDismissRequest = { onCloseClick() },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Send is enabled only when the trimmed length lies between minLength and
                // maxLength inclusive, and a null maxLength means no upper bound. The untrimmed
                // value is what gets sent. Example: minLength 3 and input " ab " trims to 2, so
                // send stays disabled.
                IconButton(
                    onClick = { onConfirmClick(value) },
                    enabled = value.trim().length >= minLength && maxLength?.let{ value.trim().length <= it } ?: true
                ) { Icon(Icons.Rounded.Send, null) }
            }
        },
        icon = {
            Icon(icon, title)
        },
        title = {
            Text(text = title, fontWeight = FontWeight.W300)
        },
        text = {
            Column(
                modifier = Modifier.padding(2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                desc?.let{
                    // A blank description is skipped so no empty padded line appears.
                    if (it.isNotBlank()){
                        Text(
                            text = desc,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 7.dp),
                            textAlign = TextAlign.Right
                        )
                    }
                }
                WaveTextField(
                    value = value,
                    onValueChange = { value = it },
                    placeholder = placeholder,
                    keyboardOptions = keyboardOptions,
                    message = {
                        value.trim().length.run {
                            // length error shown under the field; hidden when the input is valid
                            val err = if ((minLength > 1 && (this < minLength))) "\u06a9\u0645\u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632"
                            else if (maxLength != null && (this > maxLength)) "${this - maxLength} \u062d\u0631\u0641 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632"
                            else null
                            // The too-short message appears only when minLength is above 1, so
                            // with the default of 1 an empty field disables send without a
                            // message. The too-long message starts with the excess count:
                            // maxLength 10 and a trimmed length of 13 give 3.
                            AnimatedVisibility(visible = err != null) { Text(
                                text = err ?: "",
                                color = MaterialTheme.colorScheme.error
                            ) }
                        }
                    }
                )
            }
        }
    )
}
