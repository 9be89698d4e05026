package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Asked on back from the home screen: exit the app or stay. */
@Composable
fun ExitDialog(onDismiss: () -> Unit, onExit: () -> Unit) {
    // Texts kept in locals: the dialog's own lambdas are the ComposableSingletons ones.
    val message = "قصد خروج از برنامه را دارید؟"
    val yes = "بله"
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onExit) { Text(yes) } },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ExitDialogKt`.lambda_1) }
    )
}
