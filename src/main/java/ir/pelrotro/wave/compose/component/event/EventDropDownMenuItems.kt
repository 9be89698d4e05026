/*
 * Adds two dropdown entries, one for past events and one for all events. Each entry pairs a fixed
 * label with leading content that gets that entry's click callback and its shown-state flag.
 */
package ir.pelrotro.wave.compose.component.event

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * This function does not write the MutableState flags; it only passes them on to the leading
 * content.
 */
@Composable
fun EventDropDownMenuItems(
    onPastEventClick: () -> Unit,
    onAllEventClick: () -> Unit,
    showPastEvent: MutableState<Boolean>,
    showAllEvent: MutableState<Boolean>,
) {
    DropdownMenuItem(
        text = { EventDropDownMenuPastLabel() },
        onClick = onPastEventClick,
        leadingIcon = { EventDropDownMenuPastContent(clickMenu = onPastEventClick, showPastEvent = showPastEvent) }
    )
    DropdownMenuItem(
        leadingIcon = { EventDropDownMenuAllContent(clickMenu = onAllEventClick,showAllEvent = showAllEvent ) },
        text = { EventDropDownMenuAllLabel() },
        onClick = onAllEventClick
    )
}
