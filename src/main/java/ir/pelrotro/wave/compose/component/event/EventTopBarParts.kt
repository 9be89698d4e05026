/*
 * Pieces of the events page's top bar: a fixed title, a back button that only calls onBackClick,
 * an overflow button that sets showDropMenu, and a dropdown whose two checkbox items toggle
 * showPastEvent and showAllEvent. All of this state lives in EventPageVM's MutableStates.
 */
package ir.pelrotro.wave.compose.component.event

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.page.events.EventPageVM

@Composable
fun EventTopBarTitle() {
    Text("رویدادها")
}

@Composable
fun EventTopBarNavigationIcon(onBackClick: () -> Unit) {
    IconButton(onClick = onBackClick) { Icon(Icons.Rounded.ArrowBack, "بازگشت") }
}

/** The overflow button opens the menu whose state lives in the view model. */
@Composable
fun EventTopBarActions(vm: EventPageVM) {
    IconButton(onClick = { vm.showDropMenu.value = true }) { Icon(Icons.Rounded.MoreVert, null) }
}

/** Each item flips its own choice in the view model. */
@Composable
fun EventDropDownMenu(expanded: Boolean, onDismissRequest: () -> Unit, vm: EventPageVM = hiltViewModel()) {
    // expanded comes from the caller, not from vm.showDropMenu. Whoever hosts the menu therefore
    // passes that flag and clears it in onDismissRequest.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest) {
        EventDropDownMenuItems(
            onPastEventClick = { vm.showPastEvent.value = !vm.showPastEvent.value },
            onAllEventClick = { vm.showAllEvent.value = !vm.showAllEvent.value },
            showPastEvent = vm.showPastEvent,
            showAllEvent = vm.showAllEvent,
        )
    }
}

@Composable
fun EventDropDownMenuPastLabel() {
    Text("نمایش رویدادهای گذشته")
}

@Composable
fun EventDropDownMenuAllLabel() {
    Text("نمایش همه رویدادها")
}

@Composable
fun EventDropDownMenuPastContent(clickMenu: () -> Unit, showPastEvent: MutableState<Boolean>) {
    // The box's new checked value is ignored. clickMenu flips the view-model flag, and the box
    // redraws from showPastEvent, which keeps the two in step.
    Checkbox(checked = showPastEvent.value, onCheckedChange = { clickMenu() })
}

@Composable
fun EventDropDownMenuAllContent(clickMenu: () -> Unit, showAllEvent: MutableState<Boolean>) {
    // Works the same way as the past-events box, for showAllEvent.
    Checkbox(checked = showAllEvent.value, onCheckedChange = { clickMenu() })
}
