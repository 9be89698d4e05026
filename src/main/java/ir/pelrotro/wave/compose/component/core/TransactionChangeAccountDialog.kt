package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/*-------------------------------------
       Transaction Account Dialog
-------------------------------------*/

private val transactionChangeAccountDialogLambda1 = @Composable {
    // Confirm icon for the account dialog; its content description is announced by screen readers.
    Icon(
        Icons.Rounded.Check,
        "تایید",
    )
}
