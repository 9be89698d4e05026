/*
 * Shows a save dialog where the user types a file name and sets an open-after-save flag, then
 * launches the system create-document picker with that name plus the extension as the suggested
 * title. When the picker returns a document, the name, the chosen Uri and the flag go to
 * onConfirmClick. What happens next is up to the caller. The name and flag live in
 * rememberSaveable state read by both the launcher callback and the dialog body. openExcelFile
 * separately asks another app to view a Uri as a spreadsheet, and shows a toast if that fails.
 */
package ir.pelrotro.wave.compose.component.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun WaveFilePickerDialog(
    onCloseClick: () -> Unit,
    mimeType: String = "application/vnd.ms-excel",
    formatFile: String = "xls",
    onConfirmClick: (title: String, uri: Uri?, openAfterSave: Boolean) -> Unit,
) {
    // Saveable state survives activity recreation, such as rotation while the picker is showing,
    // so the result callback still sees the typed name and flag.
    var openFile by rememberSaveable { mutableStateOf(false) }
    var fileName by rememberSaveable { mutableStateOf("") }


    // Rebuilt on every recomposition so the title tracks the current name; typing "report" with
    // the default formatFile suggests "report.xls".
    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = mimeType // setting selectable mimeType.
        putExtra(Intent.EXTRA_TITLE, "$fileName.$formatFile")
    }

    // The picker returns RESULT_OK only when a document was created; cancelling, or a null result
    // Intent, calls nothing and leaves the dialog open.
    val selectFileLauncher= rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { actResult ->
        if (actResult.resultCode == Activity.RESULT_OK) {
            val data: Intent? = actResult.data
            data?.let {
                // fileName is passed without the extension, and the Uri may still be null.
                onConfirmClick(fileName, data.data, openFile)
            }
        }


    }


    AlertDialog(onDismissRequest = {
        onCloseClick()
    }, confirmButton = {
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.Center, Alignment.Top
        ) {
            // Both checks read the same state, so the picker cannot open for a blank or
            // whitespace-only name.
            IconButton(
                onClick = {
                    if (fileName.isNotBlank()) selectFileLauncher.launch(intent)
                },
                enabled = fileName.isNotBlank()
            ) {
                WaveIcons {
                    Icon(imageVector = it, contentDescription = null)
                }
            }
        }
    },
        icon = {
            Icon(imageVector = Icons.Default.Create, contentDescription = null)
        },
        title = {
            Text(text = "ذخیره فایل")
        },
        text = {
            Column(
                Modifier.padding(2.dp),
                Arrangement.Top, Alignment.Start
            ) {
                WaveTextField(fileName, {
                    fileName = it
                },
                    placeholder = "نام فایل"
                )

                WaveCheckbox(
                    title = "باز کردن فایل پس از ذخیره",
                    checked = openFile
                ) { checked -> openFile = checked }
            }
        }
    )

}
/**
 * The MIME type is fixed here and does not follow the mimeType used by the dialog.
 */
fun openExcelFile(context: Context, uri: Uri) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(
            uri,
            "application/vnd.ms-excel"
        )
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Throws ActivityNotFoundException when no installed app handles the intent, which the
        // catch below turns into a toast.
        context.startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(context, "برنامه مرتبط پیدا نشد", Toast.LENGTH_LONG).show()
        // A null exception message is logged as "--".
        Log.e("exception", e.message ?: "--")


    }
}
