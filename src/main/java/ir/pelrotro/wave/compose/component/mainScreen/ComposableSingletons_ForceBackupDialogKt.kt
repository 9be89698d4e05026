package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas of the forced backup dialog.
 */
internal object `ComposableSingletons$ForceBackupDialogKt` {
    // Label of the "no" button
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        TextView(text = "نه")
    }
}
