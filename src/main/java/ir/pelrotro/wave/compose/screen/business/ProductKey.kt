/*
 * Builds a key from the index and the product id; index 3 with id 7 gives "3-7".
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.ReportProductUsed

private object ProductKey : (Int, ReportProductUsed) -> Any {
    override fun invoke(index: Int, item: ReportProductUsed) = "$index-${item.id}"
}
