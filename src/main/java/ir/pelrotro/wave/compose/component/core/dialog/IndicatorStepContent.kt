/*
 * Draws one dot of a step indicator inside a lazy list item. The dot whose index equals step is a
 * filled play icon on a primary-colored circle, and every other dot is a plain 16 dp circle.
 * WaveAnimatedContentScale animates the swap when the selection changes.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale

internal class IndicatorStepContent(private val index: Int, private val step: Int) {

    @Composable
    fun LazyItemScope.invoke() {
        // Selection comes from the two constructor values, so a changed step is only shown when
        // this item is built again with new values.
        var isSelected = index == step
        // Index 0 gets no leading spacer, so three dots lay out as dot, 7 dp, dot, 7 dp, dot with
        // no gap before the first.
        if (index != 0) {
            Spacer(modifier = Modifier.width(7.dp))
        }
        WaveAnimatedContentScale(
            targetState = isSelected,
            content = {
                if (it) {
                    Icon(
                        imageVector = Icons.Outlined.PlayArrow,
                        contentDescription = null,
                        modifier = Modifier.background(MaterialTheme.colorScheme.primary, CircleShape),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.onBackground, CircleShape)
                            .size(16.dp)
                    )
                }
            },
        )
    }
}
