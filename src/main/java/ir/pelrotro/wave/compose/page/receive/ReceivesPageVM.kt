package ir.pelrotro.wave.compose.page.receive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import kotlinx.coroutines.launch

/** Changes made to one receipt from the lists; the screen sets the repository on first use. */
class ReceivesPageVM : ViewModel() {
    var receiveRepository: ReceiveRepository? = null

    fun changeStatus(receive: Receive, status: Int) {
        viewModelScope.launch { receiveRepository?.updateReceive(receive.copy(status = status)) }
    }

    fun remove(receive: Receive) {
        viewModelScope.launch { receiveRepository?.deleteReceive(receive) }
    }
}
