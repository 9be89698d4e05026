/*
 * Holds the filter state, results and dialog flags for a transaction search screen, backed by
 * category, card and transaction repositories. The init block keeps the card list current, and
 * setCategories turns a category-id string into the selected category list. search() joins the
 * selected categories and cards into comma-separated id strings and collects the repository query
 * into searchResult. The three bulk actions work on selectedResult through a writable database
 * handle, then close it, clear the selection and run search() again so the list reflects the
 * change.
 */
package ir.pelrotro.wave.compose.screen.personal

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.roomRepository.AnyTransactionRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class TransactionScreenVM @Inject constructor(
    private val catRepository: CatRepository,
    private val cardRepository: CardRepository,
    private val anyTransactionRepository: AnyTransactionRepository,
) : ViewModel() {

    /**
     * Cancelled at the start of each search(), so only the newest query's flow can write to
     * _searchResult.
     */
    private var jobSearch: Job? = null
    /**
     * Cancelled on every setCategories call, so at most one category flow feeds _selectedCats at a
     * time.
     */
    private var jobSetCat: Job? = null

    private val _searchResult = MutableStateFlow<List<AnyTransactionWithCardAndCat>>(emptyList())
    val searchResult = _searchResult.asStateFlow()

    var selectedCategory: MutableState<Category?> = mutableStateOf(null)
        private set
    var selectedCard: MutableState<Card?> = mutableStateOf(null)
        private set

    var expandList = mutableStateListOf<String>()
        private set

    /**
     * The rows the delete, change-category and change-account actions apply to; each action clears
     * it once its job finishes.
     */
    var selectedResult = mutableStateListOf<AnyTransactionWithCardAndCat>()
        private set

    var isShowDropMenu = mutableStateOf(false)
        private set

    var isShowExcelReportdialog = mutableStateOf(false)
        private set

    var isShowChangeGroup = mutableStateOf(false)
        private set

    var isShowChangeAccount = mutableStateOf(false)
        private set

    var showDialogAccount = mutableStateOf(false)
        private set

    var showConfirmDeleteDialog = mutableStateOf(false)
        private set

    var showSearchCard = mutableStateOf(false)
        private set

    var selectedCards = mutableStateListOf<Card>()
        private set
    private val _cardList = MutableStateFlow<List<Card>>(emptyList())
    val cardList = _cardList.asStateFlow()

    /**
     * A null value means no category filter was set, and search() then passes null for the
     * category ids.
     */
    private val _selectedCats = MutableStateFlow<List<Category>?>(null)
    val selectedCats = _selectedCats.asStateFlow()

    var description = mutableStateOf("")
        private set
    var priceFrom = mutableStateOf("")
        private set
    var priceTo = mutableStateOf("")
        private set
    var transactionType = mutableStateOf("-+")
        private set
    var onlyPersonal = mutableStateOf(false)
        private set

    /**
     * Both bounds come from Extra.getFromToThisMonth(): element 0 for the start and element 1 for
     * the end, with a separate call for each.
     */
    var fromDate = mutableStateOf(Extra.getFromToThisMonth()[0])
        private set

    var toDate = mutableStateOf(Extra.getFromToThisMonth()[1])
        private set

    init {
        // Collected for the lifetime of viewModelScope; distinctUntilChanged skips emissions equal
        // to the previous list.
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged().collect { cards ->
                _cardList.value = cards
            }
        }
    }

    /**
     * The id string goes unchanged to getCaTsById; a null argument cancels any running collection
     * and clears the selection at once.
     */
    fun setCategories(catsId: String?) {
        jobSetCat?.cancel()

        catsId?.let {
            jobSetCat = viewModelScope.launch(Dispatchers.IO) {
                catRepository.getCaTsById(catsId).collect { data ->
                    withContext(Dispatchers.Main) {
                        _selectedCats.value = data
                    }
                }
            }
        }

        if (catsId == null) {
            _selectedCats.value = null
        }
    }

    fun search() {
        jobSearch?.cancel()
        // Selected ids are passed to the query as comma-separated lists, or null for no filter
        val catsId = selectedCats.value?.takeIf { it.isNotEmpty() }?.let {
            // Each id gets a trailing comma, and the substring drops the last one; for ids 3 and 7
            // this builds "3,7," and returns "3,7".
            var catsId: String? = ""
            for (cat in it) {
                catsId += cat.id.toString() + ","
            }
            catsId?.substring(0, catsId.lastIndexOf(","))
        }

        val cardsId =
            selectedCards.takeIf { it.isNotEmpty() }?.let { cards ->
                var cardIds: String? = ""
                for (card in cards) {
                    // Each card id goes through toInt() before formatting; the string is then
                    // built and trimmed the same way as the category ids.
                    cardIds += card.id.toInt().toString() + ","
                }
                cardIds?.substring(0, cardIds.lastIndexOf(","))
            }

        // The query flow stays collected until the next search() cancels it, and each distinct
        // emission replaces the whole result list.
        jobSearch = viewModelScope.launch(Dispatchers.IO) {
            anyTransactionRepository.getTransactionsSearch(
                catsId,
                cardsId,
                fromDate.value,
                toDate.value,
                description.value,
                priceFrom.value,
                priceTo.value,
                transactionType.value,
                onlyPersonal.value
            ).distinctUntilChanged().collect { result ->
                _searchResult.value = result
            }
        }
    }

    fun deleteSelectedItems(context: Context) {
        // The handle is opened before the job starts and closed in invokeOnCompletion, which runs
        // whether the job completes or is cancelled.
        val db = AppModule.provideAppDatabase(context).openHelper.writableDatabase
        viewModelScope.launch(Dispatchers.IO) {
            // Each row is deleted by its transaction type and id, one at a time, on the IO
            // dispatcher.
            for (s in selectedResult) {
                anyTransactionRepository.deleteTransactionRepository(
                    db, context, s.transaction.type, s.transaction.id
                )
            }
        }.invokeOnCompletion {
            db.close()
            selectedResult.clear()
            search()
        }
    }

    fun fetchCategoryById(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // updateTransactionCategory reads this value, so the lookup must have finished first;
            // while it is still null the update returns without doing anything.
            selectedCategory.value = catRepository.getCaTById(id)
        }
    }

    fun updateTransactionCategory(context: Context) {
        // Returns before opening the database when no category is chosen; the !! inside the loop
        // depends on this check.
        selectedCategory.value ?: return
        val db = AppModule.provideAppDatabase(context).openHelper.writableDatabase
        viewModelScope.launch(Dispatchers.IO) {
            for (s in selectedResult) {
                anyTransactionRepository.updateCategoryIdAnyTranction(
                    db, s.transaction.type, s.transaction.id, selectedCategory.value!!.id
                )
            }
        }.invokeOnCompletion {
            db.close()
            selectedResult.clear()
            search()
        }
    }

    fun updateTransactionAccount(context: Context) {
        // Returns before opening the database when no card is chosen, which is what the !! on
        // selectedCard inside the loop depends on.
        selectedCard.value ?: return
        val db = AppModule.provideAppDatabase(context).openHelper.writableDatabase
        viewModelScope.launch(Dispatchers.IO) {
            for (s in selectedResult) {
                anyTransactionRepository.updateCardIdAnyTranction(
                    db, s.transaction.type, s.transaction.id, selectedCard.value!!.id
                )
            }
        }.invokeOnCompletion {
            db.close()
            selectedResult.clear()
            search()
        }
    }
}
