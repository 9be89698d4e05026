/*
 * Shows an icon button showing MonthBarIcon, whose click handler MonthBarClick builds from the
 * NavController.
 */
package ir.pelrotro.wave.compose.component.calendar

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
internal fun MonthBarNavigationButton(navController: NavController) {
    IconButton(
        onClick = MonthBarClick(navController),
        content = { MonthBarIcon() },
    )
}
