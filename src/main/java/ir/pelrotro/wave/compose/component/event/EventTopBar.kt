/*
 * Draws a large top app bar and a dropdown menu that share one EventPageVM, which Hilt injects
 * unless the caller passes one. The bar's actions get the view model, and the menu's expanded
 * state is read from and reset through its showDropMenu value.
 */
package ir.pelrotro.wave.compose.component.event

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel

import ir.pelrotro.wave.compose.page.events.EventPageVM

@OptIn( ExperimentalMaterial3Api::class)
@Composable
fun EventTopBar(
    onBackClick: () -> Unit,
    behavior: TopAppBarScrollBehavior? = null,
    vm: EventPageVM = hiltViewModel()
) {
    // Only the bar is forced left-to-right, so its parts keep that order even under a
    // right-to-left locale.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        content = {
            LargeTopAppBar(
                title = { EventTopBarTitle() },
                navigationIcon = { EventTopBarNavigationIcon(onBackClick = onBackClick) },
                actions = { EventTopBarActions(vm = vm) },
                scrollBehavior = behavior,
            )
        }
    )
    EventDropDownMenu(
        expanded = vm.showDropMenu.value,
        onDismissRequest = { vm.showDropMenu.value = false }
    )
}
