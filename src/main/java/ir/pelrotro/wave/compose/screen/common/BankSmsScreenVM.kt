/*
 * Keeps the bank-SMS inbox state: the dialog flags, the user's bank filter, and the banks that
 * have SMS. It also sends an SMS the parser could not read to the server and shows the reply in a
 * Toast. The filter is written only through filterBanks and read through the read-only
 * filteredBanks.
 */
package ir.pelrotro.wave.compose.screen.common

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.repository.BankNumberRepository
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.regex.Parser
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Bank-SMS inbox state: the bank filter, its dialogs, and reporting an SMS the parser failed on. */
@HiltViewModel
class BankSmsScreenVM @Inject constructor(
    private val bankSmsRepository: BankSmsRepository,
    private val bankNumberRepository: BankNumberRepository
) : ViewModel() {

    /**
     * Hilt sets this field after construction, so the constructor and initializers must not read
     * it.
     */
    @Inject
    lateinit var parser: Parser

    val showFilerDialog = mutableStateOf(false)
    val showHelpDialog = mutableStateOf(false)

    private val _filteredBanks = MutableStateFlow<List<String>>(emptyList())
    val filteredBanks: StateFlow<List<String>> = _filteredBanks.asStateFlow()

    /**
     * Started eagerly in viewModelScope, so collection begins when the view model is created. The
     * value is an empty list until the first emission.
     */
    val allHaveSmsBanks: StateFlow<List<String>> =
        bankSmsRepository.getUserSmsBanksName().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun filterBanks(banks: List<String>) {
        // A copy is stored, so later changes to a mutable list the caller passed do not alter the
        // filter.
        _filteredBanks.value = banks.toList()
    }

    /** Sends the unparsed SMS (from the parser's error notification) to the server for a new pattern. */
    fun sendExceptionSmsParse(activity: Activity, bankNumber: String, bankName: String, sms: String) {
        viewModelScope.launch {
            bankNumberRepository.sendSmsException(bankName, bankNumber, sms).collect {
                // Every emission shows a toast. A null response or a null msg shows the fallback
                // text.
                Toast.makeText(activity, it?.msg ?: "ارسال نشد، دوباره تلاش کنید", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
