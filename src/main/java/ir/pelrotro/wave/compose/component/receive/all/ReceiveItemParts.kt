/*
 * Two parts of a receipt card. ReceiveItemDetails shows the extra fields of an opened card.
 * ReceiveItemActions shows the bottom row. The row changes no data itself: the status item sets
 * showStatusDialog to true and the arrow flips isExpanded. The caller owns both MutableStates and
 * reacts to them.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

/** What an opened receipt card adds: account, category, a cheque's due date and status, the description. */
@Composable
internal fun ReceiveItemDetails(receive: ReceiveWithCardAndCat) = Column {
    // With no linked account, the text after the label is empty.
    Text("حساب: ${receive.card?.name ?: ""}")
    Text("دسته بندی: ${receive.category.name}")
    // The due date and status appear only for cheques (recType CHECK).
    if (receive.receive.recType == Receive.CHECK) {
        Text("سررسید: ${Extra.Milady2Persian(receive.receive.recCheckDate)}")
        // status is an index into chk_status; an index out of range shows "" instead of throwing.
        Text("وضعیت: ${stringArrayResource(R.array.chk_status).getOrElse(receive.receive.status) { "" }}")
    }
    receive.receive.desc?.let { Text(it) }
}

/** The card's bottom row: the menu (edit, status, remove) and the open/close arrow. */
@Composable
internal fun ReceiveItemActions(
    receive: ReceiveWithCardAndCat,
    onEditClick: () -> Unit,
    onRemove: () -> Unit,
    showStatusDialog: MutableState<Boolean>,
    isExpanded: MutableState<Boolean>,
) = Row(verticalAlignment = Alignment.CenterVertically) {
    // MoreMenu receives only the inner Receive, not the account and category around it.
    MoreMenu(receive = receive.receive, onEditClick = onEditClick, onRemove = onRemove, onStatusClick = { showStatusDialog.value = true })
    Spacer(Modifier.weight(1f))
    IconButton(onClick = { isExpanded.value = !isExpanded.value }) {
        // Shows the up arrow while expanded and the down arrow while closed.
        Icon(if (isExpanded.value) Icons.Rounded.KeyboardArrowUp else Icons.Rounded.KeyboardArrowDown, null)
    }
}
