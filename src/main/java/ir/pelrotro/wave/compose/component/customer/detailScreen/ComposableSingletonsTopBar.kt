/*
 * Keeps three composable lambdas as single shared instances for a detail top bar: a row-scoped
 * text label in the theme's error color, a star icon driven by a Boolean, and a close icon.
 */
package ir.pelrotro.wave.compose.component.customer.detailScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTopBar {
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {
        Text("حذف", color = MaterialTheme.colorScheme.error)
    }

    /**
     * A true argument shows the filled star and false shows the outline star, while the content
     * description stays the same in both states.
     */
    @JvmField
    val lambda2: @Composable (Boolean) -> Unit = {
        Icon(
            if (it) Icons.Rounded.Star else Icons.Rounded.StarOutline,
            contentDescription = "نشان دار"
        )
    }

    @JvmField
    val lambda3: @Composable () -> Unit = {
        Icon(Icons.Rounded.Close, contentDescription = "بازگشت")
    }
}
