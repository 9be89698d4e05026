/*
 * Shows a round button that either opens ImagePickerActivity to choose an image or, once a path is
 * held, shows that image cropped to a circle and opens a preview dialog on tap. CircleImagePicker
 * keeps the chosen path in saveable state. An activity-result launcher fills that state and
 * reports it through onImageChanged, and the state decides what the button draws. The preview
 * Dialog offers share and delete. Delete asks for confirmation through RemoveDialog, then removes
 * the file, reports null and returns the button to its add-image state.
 */
package ir.pelrotro.wave.compose.component.core

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.AddPhotoAlternate
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import coil.compose.AsyncImage
import coil.request.ImageRequest

import ir.pelrotro.wave.AccountingPart.activity.ImagePickerActivity
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog

import java.io.File

@Composable
fun CircleImagePicker(
    _showImagePath: String? = null,
    folderParh: String,
    tmpName: String? = null,
    onImageChanged: (String?) -> Unit = {}
) {
    val context = LocalContext.current
    val activity = LocalContext.current as? Activity
    val openDialog = remember { mutableStateOf(false) }
    // _showImagePath only seeds this state on first composition; later changes to the argument are
    // ignored, and the saved path survives configuration changes.
    val imagePath = rememberSaveable { mutableStateOf(_showImagePath) }

    // The picker activity returns the chosen image path in the "imagePath" extra
    val results = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { actResult ->
            if (actResult.resultCode == Activity.RESULT_OK) {
                // A missing extra leaves imgePath null, which clears the shown image without
                // calling onImageChanged.
                actResult.data?.let { intent ->
                    val imgePath = intent.getStringExtra("imagePath")
                    if (imgePath != null) {
                        onImageChanged(imgePath)
                    }
                    imagePath.value = imgePath
                }
            }
        })

    FilledIconButton(
        onClick = {
            if (imagePath.value == null) {
                val intent = Intent(context, ImagePickerActivity::class.java)
                tmpName?.let {
                    // Passes a preset target path to the picker, so folderParh "/imgs" with
                    // tmpName "a.jpg" sends "/imgs/a.jpg".
                    intent.putExtra("imagePath", folderParh + File.separator + it)
                }
                intent.putExtra("folderPath", folderParh)
                results.launch(intent)
                // Zero resource ids switch off the enter and exit animations for the picker
                // launch.
                activity?.overridePendingTransition(0, 0)
            } else
                if (activity != null) {
                    openDialog.value = true
                }
        }
    ) {
        // The button shows the add-photo icon while no path is held and the loaded image once one
        // is.
        if (imagePath.value == null) {
            Icon(
                imageVector = Icons.Outlined.AddPhotoAlternate,
                contentDescription = "افزودن تصویر"
            )
        } else {
            val model = ImageRequest.Builder(context)
                .data(imagePath.value)
                .crossfade(true)
                .build()
            AsyncImage(
                model = model, contentDescription = "نمایش تصویر",
                modifier = Modifier.clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        }
    }

    if (openDialog.value) {
        // The let skips the dialog if the path was cleared while openDialog was still true.
        imagePath.value?.let { path ->
            Dialog(
                path,
                onDelete = {
                    File(path).delete()
                    onImageChanged(null)
                    imagePath.value = null
                    openDialog.value = false
                },
                onDismiss = {
                    openDialog.value = false
                }
            )
        }
    }
}


@Composable
fun Dialog(imagePath: String, onDelete: () -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val removeDialog = remember { mutableStateOf(false) }
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .clickable { onDismiss() },
        ) {
            AsyncImage(model = imagePath, contentDescription = "نمایش تصویر")
            Row {
                FloatingActionButton(
                    onClick = {
                        removeDialog.value = true
                    },
                    modifier = Modifier.padding(7.dp),
                    containerColor = MaterialTheme.colorScheme.errorContainer, contentColor = MaterialTheme.colorScheme.error
                ) {
                    Icon(
                        imageVector = Icons.Filled.Delete, "Btn Delete"
                    )
                }
                FloatingActionButton(
                    onClick = {
                        ExtraMthd.shareImage(imagePath, context)
                    },
                    modifier = Modifier.padding(7.dp)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Share, "Btn Share"
                    )
                }
            }
        }

    }
    // The confirmation sits outside the preview window. Closing it only hides the confirmation,
    // while confirming runs onDelete, which in CircleImagePicker also closes the preview.
    if (removeDialog.value) {
        RemoveDialog(title = "حذف تصویر", text = "تصویر حذف شود؟",
            onCloseClick = { removeDialog.value = false },
            onConfirmClick = { onDelete() })
    }
}
