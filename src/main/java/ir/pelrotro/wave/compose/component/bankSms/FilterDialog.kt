/*
 * Shows a bank filter dialog built from two BankSmsScreenVM flows: allHaveSmsBanks gives the banks
 * to list and filteredBanks gives the current selection. The selection sits in a remembered state
 * list, which goes both to filterBanks for display and to filterConfirmClick when the apply button
 * is pressed. Visibility lives in the view model's showFilerDialog flag. One close lambda clears
 * that flag; it is the dismiss handler and is also passed to both button handlers.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM

/**
 * With the default hiltViewModel(), this gets the view model scoped to the current navigation
 * destination, so it shares state with other composables there that use the same default.
 */
@Composable
fun FilterDialog(vm: BankSmsScreenVM = hiltViewModel()) {

        // Remembered so the same list instance is kept across recompositions and passed both to
        // filterBanks and to filterConfirmClick.
        val filteredList = remember {
            mutableStateListOf<String>()
        }
    filteredList.addAll(vm.filteredBanks.collectAsState().value)
    // Reading the collected value makes this dialog recompose whenever allHaveSmsBanks emits a new
    // list.
    val banksList = vm.allHaveSmsBanks.collectAsState().value

        // Tapping outside the dialog, the back gesture and both buttons all receive this lambda.
        val close = {
            vm.showFilerDialog.value = false
        }

        AlertDialog(onDismissRequest = close,
            confirmButton = {
                TextButton(onClick = {
                    filterConfirmClick(
                        close = close,
                        vm = vm,
                        filteredList = filteredList
                    )
                }) {
                    Text("اعمال")
                }
            },
            dismissButton = {
                TextButton(onClick = { filterCancelClick(close = close, vm = vm) }) {
                    Text("انصراف")
                }
            },
            icon = {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = null
                )
            },
            title = {
                Text("فیلتر بر اساس")
            }, text = {
                // bank names are Persian, so the list is laid out right-to-left
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    // Renders the banks from the view model together with the mutable selection
                    // list that the apply button passes on.
                    filterBanks(banks = banksList, filteredList = filteredList)
                }


            })

    }
