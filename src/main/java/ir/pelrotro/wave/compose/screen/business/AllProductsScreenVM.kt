/*
 * Holds the product list screen state. search() feeds the products and categories flows from the
 * repository using the current word, order and zero-stock flag. Bulk actions, such as changing the
 * category, deleting, changing prices or importing from Excel, work on the checked products or a
 * file and then call search() again so the list reloads. The basket keeps per-product counts in an
 * in-memory map and mirrors each change into shpBasket, which the screen must assign before basket
 * edits persist. The many boolean states only decide which dialogs and sheets are open.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.product.all.readProductsExcel
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The products screen: search (word, order code, zero stock), categories, the checked products and
 * what is done to them, and the basket (SharedPreferences "basket", keys "prd_<id>_<name>_<unit>"
 * holding the amount in the main unit, which AddInvoiceActivity turns into invoice rows).
 */
@HiltViewModel
class AllProductsScreenVM @Inject constructor(private val repository: ProductRepository) : ViewModel() {
    /**
     * The initial order value is passed unchanged to the repository by search().
     */
    val orderByProduct = mutableIntStateOf(5823)
    val prdShowMode = mutableIntStateOf(11)
    val showZeroStock = mutableStateOf(true)
    val searchWord = mutableStateOf("")
    val snackbarHostState = SnackbarHostState()
    /**
     * While this is null, basket changes update only the in-memory map, because every write uses a
     * safe call.
     */
    var shpBasket: SharedPreferences? = null

    val products = MutableStateFlow<List<ProductWithCatAndPrice>>(emptyList())
    /**
     * Stock is a string, and blank or non-numeric stock counts as 0. "", "0" and "-2" are kept,
     * while "3" is dropped.
     */
    val zeroAmountProducts get() = products.value.filter { (it.stock.toDoubleOrNull() ?: 0.0) <= 0.0 }
    val productCategories = MutableStateFlow<List<ProductCat>>(emptyList())
    val selectedProductItems = mutableStateListOf<ProductWithCatAndPrice>()
    val editCat = mutableStateOf<ProductCat?>(null)
    /** product id → (amount in the main unit, amount in the secondary unit) */
    val basket = mutableStateMapOf<Long, Pair<Int, Int>>()

    val isShowCheckBox = mutableStateOf(false)
    val isShowBasketSheet = mutableStateOf(false)
    val showChangeCatDialog = mutableStateOf(false)
    val isShowAddCatSheet = mutableStateOf(false)
    val showCategoriesManager = mutableStateOf(false)
    val isShowCheckStockDialog = mutableStateOf(false)
    val isShowChangeGroupPricesDialog = mutableStateOf(false)
    val isShowDeleteProductAlertDialog = mutableStateOf(false)
    val isShowOrderByDialog = mutableStateOf(false)
    val isShowModeDialog = mutableStateOf(false)
    val isShowImportExcelDialog = mutableStateOf(false)
    val isShowSlctdPrdsExportExcelDialog = mutableStateOf(false)
    val isShowSlctdPrdsExportPdfDialog = mutableStateOf(false)
    val isShowExportExcelDialog = mutableStateOf(false)
    val isShowExportPdfDialog = mutableStateOf(false)

    private var searchJob: Job? = null

    /**
     * Cancelling the previous job also cancels its inner category collector, so only the latest
     * query writes to products and productCategories.
     */
    fun search() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            launch { repository.findAllProductCategories().collect { productCategories.value = it } }
            // Reads the word, order and flag when it runs, so changing them later has no effect
            // until search() is called again.
            repository.findAllProductsWithCatAndPrice(searchWord.value, orderByProduct.intValue, showZeroStock.value)
                .collect { products.value = it }
        }
    }

    /**
     * Each message gets its own coroutine. SnackbarHostState shows one snackbar at a time and
     * holds the rest until their turn.
     */
    fun showSnack(message: String) {
        viewModelScope.launch { snackbarHostState.showSnackbar(message) }
    }

    /**
     * The updates run one after another before the selection is cleared and the list reloaded.
     */
    fun changeGroupSelectedProductItems(cat: ProductCat) = viewModelScope.launch {
        selectedProductItems.forEach { repository.updateCategoryByProductID(cat.id, it.product.id) }
        selectedProductItems.clear()
        search()
    }

    fun removeSelectedProductItems(context: Context) = viewModelScope.launch {
        selectedProductItems.forEach { repository.deleteCompleteProduct(it.product, context) }
        selectedProductItems.clear()
        search()
    }

    fun changeGroupPrices(increase: Boolean, percent: Boolean, amount: Int, type: BuySaleType, roundCount: Int, cat: ProductCat?) =
        viewModelScope.launch {
            // The flags become operator strings. An increase by percent passes "+" and "%", and a
            // fixed decrease passes "-" and "".
            repository.updateGroupPrices(if (increase) "+" else "-", if (percent) "%" else "", amount, type, roundCount, cat)
            search()
        }

    fun importProducts(context: Context, uri: Uri) = viewModelScope.launch {
        val setting = Setting(context)
        var added = 0
        try {
            withContext(Dispatchers.IO) {
                // If the provider returns no stream, the list is empty and 0 products are reported
                // as added.
                val rows = context.contentResolver.openInputStream(uri)?.use { readProductsExcel(it) }.orEmpty()
                for ((product, prices) in rows) {
                    // Checked before each insert. With a limit of 50, a count of 48 and a five-row
                    // file, two products are added and then the loop stops.
                    if (Extra.isExpire(context) && repository.countProducts() >= setting.maxFreeModeProduct) break
                    val id = repository.addNewProduct(product)
                    // Each price row gets the new product id before it is stored.
                    prices.forEach { repository.addNewProductPrice(it.apply { price_prd_id = id }) }
                    added++
                }
            }
            // Any exception, even one after some rows were stored, leads to the failure message
            // instead. Stored rows stay, and search() still runs below.
            showSnack("$added کالا افزوده شد")
        } catch (e: Exception) {
            showSnack("فایل اکسل خوانده نشد")
        }
        search()
    }

    /**
     * Returns 0 for a product that is not in the basket.
     */
    fun countPrdInBasket(productWithCatAndPrice: ProductWithCatAndPrice, secUnit: Boolean) =
        basket[productWithCatAndPrice.product.id]?.let { if (secUnit) it.second else it.first } ?: 0

    fun addToBasket(prod: ProductWithCatAndPrice, secUnit: Boolean) = changeBasket(prod, secUnit, 1)

    fun removeFromBasket(prod: ProductWithCatAndPrice, secUnit: Boolean) = changeBasket(prod, secUnit, -1)

    private fun changeBasket(prod: ProductWithCatAndPrice, secUnit: Boolean, by: Int) {
        val p = prod.product
        val (main, sec) = basket[p.id] ?: (0 to 0)
        // Only the chosen unit changes, and it never goes below 0. Removing at (0, 2) with the
        // main unit keeps (0, 2).
        val now = if (secUnit) main to maxOf(0, sec + by) else maxOf(0, main + by) to sec
        // The key includes the name and unit, so it changes if either changes after the product is
        // put in the basket.
        val key = "prd_${p.id}_${p.name}_${p.unit}"
        // When both counts reach 0, the product leaves the map and its key leaves shpBasket.
        if (now == 0 to 0) {
            basket.remove(p.id)
            shpBasket?.edit()?.remove(key)?.apply()
        } else {
            basket[p.id] = now
            // The amount in the main unit is main plus secondary times the equivalent. (2, 3) with
            // an equivalent of 12 gives "2+3*12", which is 38. A null equivalent counts secondary
            // units as 0.
            val amount = Extra.CalculatorString("${now.first}+${now.second}*${p.secUnitEquivalentOrgUnit ?: "0"}")
            shpBasket?.edit()?.putString(key, amount)?.apply()
        }
    }

    fun clearBasket() {
        basket.clear()
        // Clears every key in shpBasket, not only the "prd_" keys.
        shpBasket?.edit()?.clear()?.apply()
    }

    companion object {
        /** Which prices a bulk change touches; the names are the stored price_type values. */
        enum class BuySaleType { SELL, BUY, SALE_BUY }
    }
}
