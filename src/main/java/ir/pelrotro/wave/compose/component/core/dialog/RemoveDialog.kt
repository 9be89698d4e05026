/*
 * Shows a confirmation dialog with a warning icon and caller-supplied title and body, built on the
 * Material 3 AlertDialog. It keeps no visibility state, so the caller hides it by no longer
 * composing it. Outside dismissal and the dismiss button both call onCloseClick, and only the
 * confirm button calls onConfirmClick.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/**
 * The body text is right-aligned whatever the layout direction.
 */
@Composable
fun RemoveDialog(
    title: String,
    text: String,
    onCloseClick: () -> Unit,
    onConfirmClick: () -> Unit
) = AlertDialog(
    onDismissRequest = { onCloseClick() },
    confirmButton = {
        TextButton(onClick = { onConfirmClick() }) {
            // Confirming does not close the dialog by itself, so onConfirmClick must also stop
            // composing it.
            Text("???")
        }
    },
    dismissButton = {
        TextButton(onClick = { onCloseClick() }) {
            // This uses the same onCloseClick as onDismissRequest, so the caller cannot tell the
            // two apart.
            Text("???")
        }
    },
    icon = { Icon(Icons.Default.Warning, null) },
    title = {
        Text(
            text = title,
            style = MaterialTheme.typography.titleSmall
        )
    },
    text = {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Right
        )
    }
)
