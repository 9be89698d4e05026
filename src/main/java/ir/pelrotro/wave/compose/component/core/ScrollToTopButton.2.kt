/*
 * Shows a floating action button that scrolls a lazy list back to its first item, but only while
 * the caller passes showFabUp as true; the caller owns both that flag and the list state.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun ScrollToTopButton(
    modifier: Modifier = Modifier,
    showFabUp: Boolean,
    listState: LazyListState,
) {
    // The scope is tied to this composable, so a scroll still running is cancelled when the button
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // When showFab is false the content lambda emits nothing, so no button is drawn.
    WaveAnimatedContent(
        targetState = showFabUp,
        modifier = modifier.padding(12.dp),
    ) { showFab ->
        if (showFab) {
            FloatingActionButton(
                onClick = {
                    coroutineScope.launch {
                        // animateScrollToItem suspends, so it must be launched in the coroutine
                        // scope rather than called directly from the click handler.
                        listState.animateScrollToItem(0)
                    }
                }
            ) {
                WaveIcon(
                    painter = rememberVectorPainter(Icons.Default.ArrowUpward),
                )
            }
        }
    }
}
