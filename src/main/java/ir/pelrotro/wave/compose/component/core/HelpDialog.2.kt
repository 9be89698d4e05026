/*
 * Shows a modal help dialog with an icon, a small title and a body text, where the body is laid
 * out right-to-left and right-aligned. A dismiss request (back press or outside tap) and the
 * single button both call onCloseClick, so the caller controls visibility and must stop composing
 * the dialog there.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun HelpDialog(
    title: String = "راهنما",
    text: String,
    icon: ImageVector = Icons.Rounded.Help,
    onCloseClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = { onCloseClick() },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = { onCloseClick() }) {
                Text("بستن")
            }
        },
        icon = { Icon(imageVector = icon, contentDescription = title) },
        title = { Text(title, style = MaterialTheme.typography.titleSmall) },
        text = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                Text(
                    text,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Right
                )
            }

        }
    )
}
