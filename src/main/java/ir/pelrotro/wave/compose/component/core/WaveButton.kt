package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.model.common.Customer

/** Full-width outlined button with a text and optional icons on both sides. */
@Composable
fun WaveButton(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Center,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    OutlinedButton(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        leadingIcon?.let { it(); Spacer(Modifier.width(7.dp)) }
        Text(text = text, modifier = Modifier.weight(1f), textAlign = textAlign)
        trailingIcon?.invoke()
    }
}

/** Button showing the chosen people's names, or the placeholder when none is chosen. */
@Composable
fun PersonButton(
    entries: List<Customer>?,
    isFixPlaceholder: Boolean = false,
    placeholder: String,
    onClick: () -> Unit
) {
    val names = entries.orEmpty().joinToString("، ") { it.showName ?: "" }
    // A fixed placeholder is replaced by the names; otherwise it stays in front of them as a title
    WaveButton(
        text = if (names.isEmpty()) placeholder else if (isFixPlaceholder) names else "$placeholder: $names",
        onClick = onClick
    )
}

@Composable
fun WaveText(text: String, modifier: Modifier = Modifier, textStyle: TextStyle = LocalTextStyle.current) {
    Text(text = text, modifier = modifier, style = textStyle)
}

@Composable
fun WaveIcon(painter: Painter, modifier: Modifier = Modifier) {
    Icon(painter = painter, contentDescription = null, modifier = modifier)
}

/** Gives its content the app's confirm icon. */
@Composable
fun WaveIcons(content: @Composable (ImageVector) -> Unit) {
    content(CoreIcons.CheckIcon)
}

/** Alert dialog with an accept button (action1Txt) and a reject button (action2Txt). */
@Composable
fun WaveDialog(
    title: String,
    icon: ImageVector,
    text: String,
    action1Txt: String,
    action2Txt: String,
    onReject: () -> Unit,
    onAccept: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onReject,
        confirmButton = { TextButton(onClick = onAccept) { Text(action1Txt) } },
        dismissButton = { TextButton(onClick = onReject) { Text(action2Txt) } },
        icon = { Icon(icon, contentDescription = null) },
        title = { Text(title) },
        text = { Text(text) }
    )
}
