/*
 * Adds a top-bar action that collects the view model's receive list as state and shows an icon
 * button only while that list is non-empty. Pressing the button runs a click handler bound to the
 * same view model.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

class SearchReceiveTopBarAction(private val screenVM: ReceivesScreenVM,
                               ) : @Composable RowScope.() -> Unit {
    
    @Composable
    override fun invoke(p1: RowScope) {
        val list by screenVM.getReceiveList().collectAsState()
        if (list.isNotEmpty()) {
            IconButton(
                onClick = SearchReceiveTopBarClick(screenVM),
                content = ComposableSingletonsSearchReceiveKt.lambda1
                      )
        }
    }
}
