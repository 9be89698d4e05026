/*
 * Holds two reusable composable lambdas: an empty slot and a text label scoped to a row.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object `ComposableSingletons$ChangeLogDialogKt` {
    internal val `lambda-1`: @Composable () -> Unit = {  }

    /**
     * The RowScope receiver means this can only be invoked inside a row-like scope.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text("خواندم")
    }
}
