/*
 * Holds three reusable composable lambdas for a printer dialog: a check icon, a print icon and a
 * lighter-weight text label. Each is a stored value, so it can be passed as a slot without
 * building a new lambda each time.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

object `ComposableSingletons$PrinterDialogKt` {
    /**
     * The content description gives screen readers a label for the icon.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.Check, contentDescription = "تایید")
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.Print, contentDescription = "print")
    }

    /**
     * W300 is lighter than the default Normal weight, which is W400.
     */
    internal val `lambda-3`: @Composable () -> Unit = {  Text("چاپ", fontWeight = FontWeight.W300)
    }
}
