package ir.pelrotro.wave.compose.page.receive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Changes made to one receipt from the lists, and the receipts page's filtered list; the screen sets the repository on first use. */
class ReceivesPageVM : ViewModel() {
    var receiveRepository: ReceiveRepository? = null
    val inSearch = MutableStateFlow(false)
    val receiveList = MutableStateFlow<List<ReceiveWithCardAndCat>>(emptyList())
    val sums = MutableStateFlow(arrayOf("0", "0", "0"))
    private var jobSearch: Job? = null

    fun changeStatus(receive: Receive, status: Int) {
        viewModelScope.launch { receiveRepository?.updateReceive(receive.copy(status = status)) }
    }

    fun remove(receive: Receive) {
        viewModelScope.launch { receiveRepository?.deleteReceive(receive) }
    }

    /** The receipts (isRec 1) or payments (0), all when null, of one type, in the dates and cheque status given. */
    fun search(isRec: Int?, showType: Int, fromDate: String?, toDate: String?, chequeStatus: Int?) {
        jobSearch?.cancel()
        inSearch.value = true
        jobSearch = viewModelScope.launch {
            receiveRepository?.getAllReceives(isRec = isRec, rcv_type = showType, rcv_statuss = chequeStatus?.toString(), fromDate = fromDate, toDate = toDate)
                ?.collect {
                    receiveList.value = it
                    sums.value = receivePageSums(it)
                    inSearch.value = false
                }
        }
    }
}

/** Cash, cheque and total sums of the receipts, grouped in thousands. */
fun receivePageSums(list: List<ReceiveWithCardAndCat>): Array<String> {
    fun sum(type: Int) = list.filter { type == Receive.CHECKandNAGHD || it.receive.recType == type }
        .sumOf { it.receive.price.toLongOrNull() ?: 0L }.toString()
    return arrayOf(sum(Receive.NAGHD), sum(Receive.CHECK), sum(Receive.CHECKandNAGHD)).map { Extra.seRaghmBandi(it) }.toTypedArray()
}
