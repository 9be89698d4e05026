/*
 * Wraps the Header composable for screenVm as a lazy-list item lambda, ignoring the item scope it
 * receives.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class HeaderItem(private val screenVm: BuyAndSellReportVM) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Header(screenVm)
    }

}
