package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Moeen (customer ledger) report state: titles only (the default, as the old report's unchecked
 * detail option) or invoice rows in detail, and the row indexes already opened.
 */
@HiltViewModel
class MoeenReportVM @Inject constructor() : ViewModel() {
    private val titlesRprt = mutableStateOf(true)
    val checkedList = mutableStateListOf<Int>()

    fun isTitlesRprt(): State<Boolean> = titlesRprt
}
