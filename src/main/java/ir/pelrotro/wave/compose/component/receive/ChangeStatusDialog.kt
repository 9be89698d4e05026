package ir.pelrotro.wave.compose.component.receive

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveDialogSelector
import ir.pelrotro.wave.compose.model.business.Receive

/** Picks a cheque's new status (an index into chk_status). */
@Composable
fun ChangeStatusDialog(receive: Receive, onClose: () -> Unit, onStatusChanged: (Int) -> Unit) = WaveDialogSelector(
    title = "تغییر وضعیت",
    items = stringArrayResource(R.array.chk_status).withIndex().associate { it.index to it.value },
    selectedItems = listOf(receive.status),
    confirm = "تایید",
    icon = Icons.Rounded.AccountBalance,
    multiSelectMode = false,
    onConfirmClick = { it.firstOrNull()?.let(onStatusChanged) ?: onClose() },
    onCloseClick = onClose,
)
