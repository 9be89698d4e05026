/*
 * Shows a visitor picker: a label, a button built from the current picks, and a right-to-left
 * dropdown filled from the view model's visitor list. Menu clicks write straight into the caller's
 * selectedVisitor list, leaving it empty or holding exactly one visitor, and every menu click
 * closes the menu.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.SearchInvoiceVM

@Composable
fun VisitorSelector(
    selectedVisitor: MutableList<Customer>,
    vm: SearchInvoiceVM = hiltViewModel()
) {
    val allVisitors = vm.allVisitors
    // rememberSaveable keeps the open state across recreation such as a rotation.
    var isShowDropDown by rememberSaveable { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth()) {
        Text(text = "ویزیتور:")
        // Tapping the area toggles the menu, while the button's own callback only opens it.
        Box(Modifier
            .clickable { isShowDropDown = !isShowDropDown }
            .fillMaxWidth()) {
            // map builds a new list, so the button gets a copy rather than the caller's list
            // itself.
            PersonButton(
                entries = selectedVisitor.map { it }.toMutableList(),
                isFixPlaceholder = true,
                placeholder = "همه ویزیتور\u200cها"
            ) { isShowDropDown = true }
            DropdownMenu(expanded = isShowDropDown, onDismissRequest = { isShowDropDown = false }) {
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    // This whitespace-only first item clears the selection, so an empty list means
                    // no single visitor is chosen.
                    DropdownMenuItem(text = { Text(text = "     ") }, onClick = {
                        selectedVisitor.clear()
                        isShowDropDown = false
                    }, modifier = Modifier.padding(3.dp))
                    allVisitors.forEach {
                        // Each visitor gets a divider before it, so three visitors give three
                        // dividers after the blank item.
                        Divider()
                        // Clearing before adding keeps at most one visitor selected, and picking
                        // the same visitor again leaves the same single entry.
                        DropdownMenuItem(text = {
                            Text(
                                text = "${it.showName} (${it.tel1})",
                                Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Start
                            )
                        }, onClick = {
                            selectedVisitor.clear()
                            selectedVisitor.add(it)
                            isShowDropDown = false
                        }, modifier = Modifier.padding(3.dp))
                    }
                }
            }
        }
    }
}
