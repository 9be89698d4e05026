/*
 * Renders one grid cell by looking up the label at the given index and showing it through
 * CircleWithNumber, with a NumberKeyHandler as the click handler.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class NumbersItemContent(
    private val items: List<String>,
    private val onRmvPass: () -> Unit,
    private val onShowHelp: () -> Unit,
    private val onEnterPass: (number: String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val num = items[index]
        // The handler is keyed on the three callbacks, so it is rebuilt only when one of them
        // changes rather than on every recomposition.
        val onClick =
            remember(
                onRmvPass, onShowHelp, onEnterPass
            ) { NumberKeyHandler(onRmvPass, onShowHelp, onEnterPass) }
        CircleWithNumber(num, onClick)
    }
}
