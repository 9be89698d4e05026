/*
 * Holds fixed composable lambdas for a receive item's menu: an overflow icon, then a label and
 * icon pair for each of four actions (status, share, edit, delete). Each lambda is a val on an
 * object, so it is built once and the same instance is reused wherever it is passed. Every label
 * fills the row width and is right-aligned. Only the delete pair takes the theme's error color.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Receipt
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

internal object `ComposableSingletons$ReceiveItemKt` {
    /**
     * The string is the icon's contentDescription, which accessibility services read; the icon
     * itself handles no clicks.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.MoreVert,
            "بیشتر"
        )
    }
    /**
     * fillMaxWidth is needed for TextAlign.Right to push the text to the far edge; without it the
     * text would wrap its content and alignment would have no effect.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = "تغییر وضعیت",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Right
        )
    }
    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Receipt,
            "وضعیت"
        )
    }
    internal val lambda_4: @Composable () -> Unit = {
        Text(
            text = "اشتراک رسید",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Right
        )
    }
    internal val lambda_5: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Share,
            "اشتراک"
        )
    }
    internal val lambda_6: @Composable () -> Unit = {
        Text(
            text = "ویرایش",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Right
        )
    }
    internal val lambda_7: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Edit,
            "ویرایش"
        )
    }
    /**
     * The error color is read from MaterialTheme when the lambda runs, so it follows whichever
     * theme is active at composition.
     */
    internal val lambda_8: @Composable () -> Unit = {
        Text(
            text = "حذف",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Right,
            color = MaterialTheme.colorScheme.error
        )
    }
    internal val lambda_9: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Delete,
            "حذف",
            tint = MaterialTheme.colorScheme.error
        )
    }
}
