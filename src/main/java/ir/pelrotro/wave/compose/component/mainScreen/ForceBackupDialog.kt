package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Offered on exit when the last backup is more than a week old (or there is none). */
@Composable
fun ForceBackupDialog(onDismiss: () -> Unit, onBackup: () -> Unit) {
    // Texts kept in locals: the dialog's own lambdas are the ComposableSingletons ones.
    val message = "بیش از یک هفته از آخرین پشتیبان گیری گذشته است، قبل از خروج پشتیبان بگیرید؟"
    val yes = "پشتیبان گیری و خروج"
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onBackup) { Text(yes) } },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ForceBackupDialogKt`.lambda_1) }
    )
}
