package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM

/** Hands the checked banks to the view model and closes the dialog. */
internal fun filterConfirmClick(close: () -> Unit, vm: BankSmsScreenVM, filteredList: SnapshotStateList<String>) {
    vm.filterBanks(filteredList)
    close()
}

/** Closes the dialog; the view model keeps its previous filter. */
internal fun filterCancelClick(close: () -> Unit, vm: BankSmsScreenVM) {
    close()
}

/** One check box per bank that has SMS. */
@Composable
internal fun filterBanks(banks: List<String>, filteredList: SnapshotStateList<String>) {
    Column {
        banks.forEach { bank ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    checked = bank in filteredList,
                    onCheckedChange = { if (it) filteredList.add(bank) else filteredList.remove(bank) }
                )
                Text(bank)
            }
        }
    }
}
