/*
 * Shows a card with a caption and a row of three circular image slots for the files in folderPath.
 * The folder is listed, and each slot takes the entry at the same position. A name ending in .jpg
 * is passed as the image to show, and anything else gives an empty picker. Every picker also
 * receives folderPath.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.io.File

@Composable
fun CardAttachedImages(folderPath: String, modifier: Modifier = Modifier) {
    // Get the directory where images are saved
    val directory = File(folderPath)
    WaveCard(
        modifier,
    ) {

        Text(
            text = "پیوست اسناد:",
            modifier = Modifier.padding(12.dp),
        )

        // Attached images carousel
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
        ) {

            // File.list returns null when the path is not a readable directory, and then all three
            // slots take the elvis branch and show empty pickers. The JDK does not specify the
            // order of the names, so which file lands in which slot depends on that order.
            val files = directory.list()
            files?.let {
                // Slots are chosen by raw index, so entries that are not .jpg still take a
                // position. For [a.jpg, notes.txt], slot 0 shows a.jpg, and slots 1 and 2 are
                // empty pickers.
                if (it.getOrNull(0) != null && it[0].endsWith(".jpg"))
                    CircleImagePicker(
                        _showImagePath = folderPath + File.separator + it[0],
                        folderParh = folderPath
                    )
                else {
                    CircleImagePicker(folderParh = folderPath)
                }
            } ?: CircleImagePicker(folderParh = folderPath)

            files?.let {
                if (it.getOrNull(1) != null && it[1].endsWith(".jpg"))
                    CircleImagePicker(
                        _showImagePath = folderPath + File.separator + it[1],
                        folderParh = folderPath
                    )
                else {
                    CircleImagePicker(folderParh = folderPath)
                }

            } ?: CircleImagePicker(folderParh = folderPath)

            files?.let {
                if (it.getOrNull(2) != null && it[2].endsWith(".jpg"))
                    CircleImagePicker(
                        _showImagePath = folderPath + File.separator + it[2],
                        folderParh = folderPath
                    )
                else {
                    CircleImagePicker(folderParh = folderPath)
                }

            } ?: CircleImagePicker(folderParh = folderPath)


        }
    }
}
