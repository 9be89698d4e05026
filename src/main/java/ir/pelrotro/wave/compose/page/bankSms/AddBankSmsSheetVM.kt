package ir.pelrotro.wave.compose.page.bankSms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The bank-SMS sheet's cheques, offered for matching the SMS to one of them. */
@HiltViewModel
class AddBankSmsSheetVM @Inject constructor(val receiveRepository: ReceiveRepository) : ViewModel() {
    val receives = MutableStateFlow<List<ReceiveWithCardAndCat>>(emptyList())

    init {
        viewModelScope.launch { AddBankSmsSheetVMReceivesLoader(this@AddBankSmsSheetVM).load() }
    }
}

internal class AddBankSmsSheetVMReceiveCollector(private val vm: AddBankSmsSheetVM) : FlowCollector<List<ReceiveWithCardAndCat>> {
    override suspend fun emit(value: List<ReceiveWithCardAndCat>) {
        vm.receives.value = value
    }
}

/** A receive card only shows its customer; like LenderIcon, person picking does nothing here. */
internal val PerReceivesCardCustomerSelect: (Long) -> Unit = {}
