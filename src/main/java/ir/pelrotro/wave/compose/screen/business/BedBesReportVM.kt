/*
 * Holds the debtors and creditors report. search() collects the repository report for a cheque
 * calculation type and, on each emission, filters it by reportType. It then replaces reports and
 * recomputes sumAll. The UI toggles isShowSearchCard and sets reportType before calling search.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Debtors/creditors report: customers whose balance (sumAll, positive = debtor) is not zero,
 * only debtors ("bed"), only creditors ("bes") or both, and the signed total of those shown.
 */
@HiltViewModel
class BedBesReportVM @Inject constructor(private val customerRepository: CustomerRepository) : ViewModel() {
    val isShowSearchCard = mutableStateOf(false)
    val reportType = mutableStateOf("both")
    val reports = mutableStateListOf<BedBesReport>()
    val sumAll = mutableLongStateOf(0L)

    /**
     * chkType is passed through to the repository, with null as the second argument.
     */
    fun search(chkType: Int) {
        viewModelScope.launch {
            customerRepository.findBesDedReport(chkType, null).collect { list ->
                val shown = list.filter {
                    // reportType is read on each emission, so a newly chosen type applies from the
                    // next emission. Rows with a zero balance are never shown.
                    when (reportType.value) {
                        "bed" -> it.sumAll > 0
                        "bes" -> it.sumAll < 0
                        else -> it.sumAll != 0L
                    }
                }
                // The list is cleared and refilled, never merged.
                reports.clear(); reports.addAll(shown)
                // The total is signed. Rows of +500 and -200 give 300.
                sumAll.longValue = shown.sumOf { it.sumAll }
            }
        }
    }
}
