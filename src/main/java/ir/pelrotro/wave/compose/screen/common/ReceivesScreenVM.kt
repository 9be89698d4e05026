/*
 * Drives the receipt search. The filters are plain vars and Compose state; search() turns them
 * into repository arguments, and each emission replaces receiveList and sums. Cards load once at
 * creation, categories load when setCategorys is called, and setCustomer loads the customer and
 * then searches. Each search cancels the previous job, so only the latest query keeps collecting.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.page.receive.receivePageSums
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The receipts search: its filters, the matching receipts and their sums (cash, cheque, total). */
@HiltViewModel
class ReceivesScreenVM @Inject constructor(
    private val catRepository: CatRepository,
    private val cardRepository: CardRepository,
    private val customerRepository: CustomerRepository,
    private val receiveRepository: ReceiveRepository,
) : ViewModel() {
    /** Category and card ids, comma separated; null means no filter. */
    var categorys: String? = null
    /**
     * A fallback card id string, used only when cards holds no Card.
     */
    var card: String? = null
    /**
     * Passed unchanged to the repository as rcv_type.
     */
    val typePayment = mutableIntStateOf(Receive.CHECKandNAGHD)
    /**
     * "payment" gives isRec 0 and "income" gives 1. Any other value, including the default "all",
     * gives null, meaning no filter.
     */
    val typeAccount = mutableStateOf("all")
    val customer = mutableStateOf<Customer?>(null)
    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)
    val description = mutableStateOf("")
    val priceFrom = mutableStateOf("")
    val priceTo = mutableStateOf("")
    val chequeCalcCreatedDateMode = mutableStateOf(false)
    val selectedChkStatuses = mutableStateListOf<Int>()
    val cards = mutableStateListOf<Card>()
    /**
     * Null when no category ids are set; setCategorys(null) resets it to null.
     */
    val categories = MutableStateFlow<List<Category>?>(null)
    val cardList = MutableStateFlow<List<Card>>(emptyList())
    val receiveList = MutableStateFlow<List<ReceiveWithCardAndCat>>(emptyList())
    /**
     * The header reads index 2 as the total. Starting with "0" in each slot shows zeros before any
     * search.
     */
    val sums = MutableStateFlow(arrayOf("0", "0", "0"))

    val showSearchCard = mutableStateOf(false)
    val showCheckCategoryDialog = mutableStateOf(false)
    val showDialogAccount = mutableStateOf(false)
    val isShowExcelReportdialog = mutableStateOf(false)

    /**
     * Kept so the next search can cancel it; otherwise an older flow could keep overwriting
     * receiveList after a newer query.
     */
    private var jobSearch: Job? = null

    init {
        viewModelScope.launch { cardRepository.getAllCards().collect { cardList.value = it } }
    }

    /**
     * The var categorys already generates a JVM setter named setCategorys with the same signature.
     * This rename keeps the two from clashing.
     */
    @JvmName("setCategoryIds")
    fun setCategorys(catIds: String?) {
        categorys = catIds
        // Non-null ids load their categories and keep collecting. Null clears the list to null.
        viewModelScope.launch { catIds?.let { catRepository.getCaTsById(it).collect { l -> categories.value = l } } ?: run { categories.value = null } }
    }

    fun setCustomer(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The Int id is widened to Long for the repository. A missing customer leaves null,
            // which search passes as no customer filter.
            customer.value = customerRepository.getCustomerByIdNullable(id.toLong())
            search()
        }
    }

    fun search() {
        jobSearch?.cancel()
        jobSearch = viewModelScope.launch {
            // Cheque statuses are joined with commas, so [1, 3] gives "1,3", and none gives null.
            // The chosen cards' ids are joined the same way, or card is used when none is chosen.
            // Prices keep digits only, so "1,250,000" becomes "1250000", and text without digits
            // gives null.
            receiveRepository.getAllReceives(
                txt = description.value,
                isRec = when (typeAccount.value) { "payment" -> 0; "income" -> 1; else -> null },
                rcv_type = typePayment.intValue,
                rcv_statuss = selectedChkStatuses.joinToString(",").ifEmpty { null },
                customerId = customer.value?.id?.toInt(),
                catIds = categorys,
                cardID = cards.joinToString(",") { it.id.toString() }.ifEmpty { card },
                minPrice = priceFrom.value.filter { it.isDigit() }.ifEmpty { null },
                maxPrice = priceTo.value.filter { it.isDigit() }.ifEmpty { null },
                fromDate = fromDate.value,
                toDate = toDate.value,
                chequeCalcCreatedDateMode = chequeCalcCreatedDateMode.value
            ).collect { list ->
                receiveList.value = list
                // Sums are recomputed from each emitted list, so they follow receiveList.
                sums.value = receivePageSums(list)
            }
        }
    }
}
