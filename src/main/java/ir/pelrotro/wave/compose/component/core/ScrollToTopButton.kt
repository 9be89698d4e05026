/*
 * Holds the icon content for a scroll-to-top button: a rounded upward arrow with a Persian content
 * description.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/*----------------------
   Scroll to Top Button
----------------------*/

private val scrollToTopButtonLambda1 = @Composable {
    // The description gives screen readers a label for it.
    Icon(
        Icons.Rounded.KeyboardArrowUp,
        "پیمایش به ابتدای لیست"
    )
}
