/*
 * Shows a dialog that lists phone numbers as tappable rows, each with a person icon; tapping a row
 * passes that number to onConfirmClick, and dismissing the dialog calls onCloseClick.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun WaveSelectPhoneNumber(onCloseClick: () -> Unit, onConfirmClick: (phoneNumber: String) -> Unit, phoneNumbers: List<String>) {
    // The confirm button, icon and title slots are empty, so the user can only pick a row or
    // dismiss. Picking a row does not close the dialog, so the caller must stop showing it.
    AlertDialog(
        onDismissRequest = { onCloseClick() },
        confirmButton = { },
        icon = { },
        title = { },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)
            ) {
                // An empty list shows a dialog with no rows, and duplicate numbers give duplicate
                // rows that report the same string.
                phoneNumbers.forEach {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .clickable { onConfirmClick(it) },
                    ) {
                        Icon(imageVector = Icons.Rounded.Person, contentDescription = "persion")
                        Spacer(modifier = Modifier.width(7.dp))
                        Text(it ?: "")
                    }
                }
            }
        }
    )
}
