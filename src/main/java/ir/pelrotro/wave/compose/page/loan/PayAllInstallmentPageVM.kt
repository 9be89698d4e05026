/*
 * Loads a loan with its installments, the saved cards and a chosen category from repositories, and
 * exposes them as Compose state and a StateFlow for a page to read and edit. The card list is
 * collected from construction on, while the loan is only loaded once setLoan is called. Each loan
 * emission resets toInstallment and firstNotPayedInstallment. Installment changes are written back
 * through updateInstallment.
 */
package ir.pelrotro.wave.compose.page.loan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class PayAllInstallmentPageVM @Inject constructor(
    private val repository: LoanRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository
):ViewModel() {

    /**
     * Written only by the collector started in init.
     */
    private val _cardList = MutableStateFlow<List<Card>>(emptyList())

    val cardList: StateFlow<List<Card>> = _cardList.asStateFlow()

    /**
     * Stays null until the flow started by setLoan first emits.
     */
    val loan: MutableState<LoanWithInstallment?> = mutableStateOf<LoanWithInstallment?>(null)

    val payDate: MutableState<String?> = mutableStateOf<String?>(null)

    val desc: MutableState<String> = mutableStateOf("")

    val calcAsTrans: MutableState<Boolean> = mutableStateOf(true)

    val card: MutableState<Card?> = mutableStateOf<Card?>(null)
    /**
     * A non-null id is resolved on the IO dispatcher, so category changes some time after the
     * call; null clears it at once.
     */
    fun setCategory(id: Int?) {
        if (id != null){
            viewModelScope.launch(Dispatchers.IO) {
                category.value = catRepository.getCaTById(id)}}
        if (id ==null)
            category.value = null
    }
    val category: MutableState<Category?> = mutableStateOf<Category?>(null)

    /**
     * Starts at 1 and is set to the loan's installment count on each loan emission.
     */
    val toInstallment: MutableIntState = mutableIntStateOf(1)

    val firstNotPayedInstallment: MutableIntState = mutableIntStateOf(1)


    fun setLoan(id:Long){
        viewModelScope.launch(Dispatchers.IO) {
            // Equal consecutive loans are skipped, so repeated emissions do not reset the
            // installment fields.
            repository.getLoan(id).distinctUntilChanged().collect{
                loan.value = it
                toInstallment.intValue = it.installments.size
                // 1-based number of the first unpaid installment, at least 1
                val firstNotPayedIndex = it.installments.indexOfFirst{ installment -> installment.paystatus == 0 } + 1
                // With paystatus 1, 1, 0 the index is 2, giving 3. If no installment has paystatus
                // 0, indexOfFirst gives -1, so the sum is 0 and the value falls back to 1.
                firstNotPayedInstallment.intValue =if(firstNotPayedIndex>1) firstNotPayedIndex else 1
            }
        }
    }


    init {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.allCards.collect { cardList ->
                _cardList.value = cardList}}

    }

    /**
     * Runs in viewModelScope and is cancelled when the ViewModel is cleared. The returned Job lets
     * the caller wait for the update.
     */
    fun updateInstallment(installment: Installment): Job = viewModelScope.launch {
        repository.updateInstallment(installment)
    }


}
