/*
 * Stores three composable lambdas as vals of a singleton object, so one instance of each is reused
 * at every use site. Each takes no arguments and shows either a fixed icon or light text.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight

/**
 * Composable singleton lambdas for [TransactionChangeCatDialog].
 */
object ComposableSingletonsTransactionChangeCatDialogKt {
    internal val lambda1 : @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = "تایید"
            )
    }
    /**
     * Pairs the rounded edit icon with a fixed description string.
     */
    internal val lambda2 : @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Edit,
                contentDescription = "تغییر دسته"
            )
    }
    /**
     * Like the edit icon above, this label reads no state.
     */
    internal val lambda3 : @Composable () -> Unit = {
            Text(
                text = "تغییر دسته",
                fontWeight = FontWeight.Light
            )
    }
}
