/*
 * Defines two composable icon lambdas, a rounded delete icon and a rounded share icon, each with a
 * Persian content description.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/*---------------------
        Image Line
---------------------*/

private val backgroundIcon = @Composable {
    // The second argument is the content description that screen readers announce.
    Icon(
        Icons.Rounded.Delete,
        "حذف",
    )
}

private val headerIcon = @Composable {
    Icon(
        Icons.Rounded.Share,
        "اشتراک",
    )
}
