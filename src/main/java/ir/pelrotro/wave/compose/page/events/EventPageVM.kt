package ir.pelrotro.wave.compose.page.events

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The events page's top-bar menu: whether it is open and its two "show past / show all" choices. */
@HiltViewModel
class EventPageVM @Inject constructor() : ViewModel() {
    val showDropMenu = mutableStateOf(false)
    val showPastEvent = mutableStateOf(false)
    val showAllEvent = mutableStateOf(false)
}
