/*
 * Keeps three parameterless composable lambdas in a singleton object, so each is created once and
 * every caller shares it; none reads state, so each always renders the same icon or label.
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
 * Composable singleton lambdas for [TransactionChangeAccountDialog].
 */
object ComposableSingletonsTransactionChangeAccountDialogKt {
    internal val lambda1 : @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = "تایید"
            )
    }
    /**
     * Uses the rounded edit icon with its own fixed description string.
     */
    internal val lambda2 : @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.Edit,
                contentDescription = "تغییر حساب"
            )
    }
    /**
     * Unlike the two icons, this is a text label whose only styling is the light font weight.
     */
    internal val lambda3 : @Composable () -> Unit = {
            Text(
                text = "تغییر حساب",
                fontWeight = FontWeight.Light
            )
    }
}
