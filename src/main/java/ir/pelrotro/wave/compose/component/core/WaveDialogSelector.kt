/*
 * Shows a modal dialog for picking keys from a map of labelled items, with one WaveCheckbox per
 * entry and the picked keys kept in a remembered state list. In multi-select mode, ticking and
 * unticking edits that list, and the confirm button hands a copy of it to onConfirmClick. A second
 * button adds every key before confirming. In single-select mode, a tap on any checkbox confirms
 * that one key at once, and dismissing calls onCloseClick without reporting a selection.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun WaveDialogSelector(
    title: String,
    items: Map<Int, String>,
    selectedItems: List<Int>,
    confirm: String,
    icon: ImageVector,
    multiSelectMode: Boolean = true,
    onConfirmClick: (List<Int>) -> Unit,
    onCloseClick: () -> Unit,
) {
    // The list survives recomposition through remember, so ticks made while the dialog is shown
    // stay.
    val results = remember { mutableStateListOf<Int>() }
    // This call sits outside remember, so it runs on each recomposition and adds selectedItems to
    // the list every time.
    results.addAll(selectedItems)
    AlertDialog(
        onDismissRequest = onCloseClick,
        confirmButton = {
            TextButton(onClick = { onConfirmClick.invoke(results.toList()) }) {
                Text(text = confirm)
            }
        },
        modifier = Modifier.padding(vertical = 24.dp),
        dismissButton = {
            if (multiSelectMode) {
                // Selects every item and confirms at once
                TextButton(
                    onClick = {
                        items.forEach {
                            // The contains check keeps a key from being added twice when some
                            // items are already ticked.
                            if (!results.contains(it.key)) {
                                results.add(it.key)
                            }
                        }
                        onConfirmClick.invoke(results.toList())
                    },
                    content = {
                        Text(text = "همه")
                    }
                )
            }
        },
        icon = {
            Icon(imageVector = icon, contentDescription = title)
        },
        title = {
            Text(text = title, style = MaterialTheme.typography.titleSmall)
        },
        text = {
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Rtl,
            ) {
                // The right-to-left direction provided above applies only to this checkbox column,
                // not to the title, icon or buttons.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(3.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Checkboxes follow the map's iteration order, one per key.
                    items.forEach {
                        WaveCheckbox(
                            modifier = Modifier
                                .padding(3.dp)
                                .fillMaxWidth(),
                            title = it.value,
                            checked = results.contains(it.key),
                            onCheckedChange = { isChecked ->
                                if (multiSelectMode) {
                                    // For example, ticking key 3 adds 3 to results; any other
                                    // change, such as unticking it, goes to the removal branch.
                                    if (isChecked && !results.contains(it.key)) {
                                        results.add(it.key)
                                    } else {
                                        if (results.contains(it.key)) {
                                            results.remove(it.key)
                                        }
                                    }
                                } else {
                                    // Single-select mode bypasses results: a tap confirms only
                                    // this key, e.g. [5] for the entry with key 5.
                                    onConfirmClick(listOf(it.key))
                                }
                            }
                        )
                    }
                }
            }

        }
    )
}
