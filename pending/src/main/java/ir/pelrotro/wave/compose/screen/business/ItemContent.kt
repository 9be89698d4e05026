/*
 * Renders one report row for each lazy-list index. It takes the ReportProductUsed at that index
 * and passes it, with the index and screenVm, to Item.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.model.business.ReportProductUsed

class ItemContent(
    private val items: List<ReportProductUsed>,
    private val screenVm: BuyAndSellReportVM,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the lookup throws.
        Item(items[index], index, screenVm)
    }
}
