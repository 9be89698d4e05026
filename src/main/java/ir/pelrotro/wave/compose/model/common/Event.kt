/*
 * Pairs a dated item with its EventType and derives a rounded Material icon from that type; the
 * icon is computed on every read and is never stored.
 */
package ir.pelrotro.wave.compose.model.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Receipt
import androidx.compose.material.icons.rounded.StickyNote2
import androidx.compose.ui.graphics.vector.ImageVector

data class Event(
    var id: Long,
    var tdate: String,
    var title: String?,
    var type: EventType
) {
    val icon: ImageVector
        get() {
            // The when has no else branch, so it must cover every EventType constant, and adding a
            // type requires adding its icon here.
            return when (type) {
                EventType.CHK -> Icons.Rounded.Receipt
                EventType.PLOAN -> Icons.Rounded.Person
                EventType.NOTE -> Icons.Rounded.StickyNote2
                EventType.INSTALLMENT -> Icons.Rounded.AccountBalance
            }
        }

}
