package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The "other" customer report's state: which kind is shown (null: a kind without extra columns). */
@HiltViewModel
class OtherReportVM @Inject constructor() : ViewModel() {
    val selectedSearchType = mutableStateOf<SearchOtherReportTypes?>(null)
}
