/*
 * Draws the home screen's bottom bar: three tabs and a floating add button in one row, all with
 * equal weight, so the button fills the third of four slots. Tab numbers are fixed by call order:
 * 0 and 1 before the button, 2 after it. The parent owns the selected tab and learns of changes
 * through onSelect.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalanceWallet
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Inventory2
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Tabs "مالی" (0), "دریافت و پرداخت" (1) and "کالا" (2) around the centre "+" button; the
 * selected tab shows its label.
 */
@Composable
fun MainScreenBottomBar(selected: Int, onSelect: (Int) -> Unit, onAdd: () -> Unit) {
    val add = Icons.Rounded.Add
    BottomAppBar {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Each tab compares its own number with selected. Exactly one label shows for 0, 1 or
            // 2, and none shows for any other value.
            Tab(selected == 0, Icons.Rounded.AccountBalanceWallet, `ComposableSingletons$MainScreenBottomBarKt`.lambda_1) { onSelect(0) }
            Tab(selected == 1, Icons.Rounded.Payments, `ComposableSingletons$MainScreenBottomBarKt`.lambda_2) { onSelect(1) }
            FloatingActionButton(onClick = onAdd, Modifier.weight(1f)) {
                `ComposableSingletons$MainScreenBottomBarKt`.lambda_4()
                Icon(add, "افزودن")
            }
            Tab(selected == 2, Icons.Rounded.Inventory2, `ComposableSingletons$MainScreenBottomBarKt`.lambda_3) { onSelect(2) }
        }
    }
}

@Composable
private fun androidx.compose.foundation.layout.RowScope.Tab(
    selected: Boolean, icon: ImageVector, label: @Composable AnimatedVisibilityScope.() -> Unit, onClick: () -> Unit
) {
    // Tab extends RowScope so it can use weight(1f), which gives each tab the same share of the
    // row as the add button.
    IconButton(onClick = onClick, modifier = Modifier.weight(1f)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, null, Modifier.size(24.dp))
            // The label animates in when its tab becomes selected and out when it loses selection,
            // under an icon fixed at 24dp.
            AnimatedVisibility(visible = selected, content = label)
        }
    }
}
