/*
 * Holds three reusable composable lambdas for a removal dialog: a row-scoped label tinted with the
 * theme's error color, a plain row-scoped label and a delete icon.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object `ComposableSingletons$RemoveDialogKt` {
    /**
     * Reads the error color from MaterialTheme during composition, so the label follows the
     * current theme.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text("حذف", color = MaterialTheme.colorScheme.error)
    }

    /**
     * No color is given, so Text falls back to the ambient content color.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text("انصراف")
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.Delete, contentDescription = "حذف")
    }
}
