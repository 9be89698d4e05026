/*
 * Draws one lazy-list item that collects the view model's sums flow as state and passes the
 * current value to SumReceives, so the item recomposes whenever a new value is emitted.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ir.pelrotro.wave.compose.page.receive.SumReceives

class SearchReceiveContent1Item(
    private val screenVM: ReceivesScreenVM,
    ) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {
        val sums by screenVM.sums.collectAsState()
        SumReceives(sums)
        
    }
    
}
