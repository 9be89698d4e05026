/*
 * Shows the selected status indices as one line of text in a row, taking each index's label from a
 * string-array resource and joining the labels, or showing a fixed fallback when none is selected.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.R

class SearchReceiveCardStatusText(
    private val context: Context,
    private val names: MutableList<String>,
    private val viewModel: ReceivesScreenVM,
    ) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(
        p1: RowScope,
    ) {
        val list = context.resources.getStringArray(
                        R.array.chk_status).asList()
        // The shared names list is emptied on each call, so labels from an earlier composition are
        // not added again.
        names.clear()
        val x =  viewModel.selectedChkStatuses.map {
            names.add(list[it])
        }
        Text(
            text = if (names.size > 0) names.joinToString(" ,") else "همه"
            )
    }

}
