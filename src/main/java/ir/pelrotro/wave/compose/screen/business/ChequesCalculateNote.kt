/*
 * Renders a full-width, padded note as an item of a lazy list. The note tells the reader which
 * cheques the report counted, and its wording depends on the cheque calculation type read from
 * Setting.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Setting

internal class ChequesCalculateNote(
    private val setting: Setting
) {
    @Composable
    fun LazyItemScope.Content() {
        // The type is read during composition, and any value other than 2158 selects the second
        // note.
        Text(
            // 2158: every cheque is counted except returned and bounced ones
            text = if (setting.getChequesCalculateType() == 2158)
                "در این گزارش همه چکها به جز مسترد ها و بازگشتی ها محاسبه شده است."
            else
                "در این گزارش فقط چکهای پاس شده و خرج شده محاسبه شده است.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp)
        )
    }
}
