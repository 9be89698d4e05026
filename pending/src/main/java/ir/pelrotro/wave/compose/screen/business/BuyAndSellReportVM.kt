package ir.pelrotro.wave.compose.screen.business

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.FactorAndKalaType
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InoutRepository
import ir.pelrotro.wave.compose.roomRepository.ProductRepository

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class BuyAndSellReportVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val inoutRepository: InoutRepository,
    private val cardRepository: CardRepository,
    private val productRepository: ProductRepository,
) : ViewModel() {

    val isShowFactorSearchCad = mutableStateOf(true)
    val showExcelCard = mutableStateOf(false)
    val showPrinterCard = mutableStateOf(false)
    val isProgress = mutableStateOf(false)
    /**
     * English symbols keep the output digits and separators in Latin form whatever the device
     * locale is.
     */
    val df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    val isContainPreInvoice = mutableStateOf(false)
    val isContainInOutPrd = mutableStateOf(true) // اگر درست باشد کالا های فاکتور شده نذیش داده میشود
    val isOnlyReturnProducts = mutableStateOf(false) //   فقط نمایش برگشت از خرید یا برگشت از فروخته شده ها
    val orderBy = mutableStateOf("new")
    val displayType = mutableStateOf("detail")
    val factorSaleBuyType = mutableStateOf(FactorAndKalaType.All)

    val productSelected = mutableStateListOf<Product>()
    val customerID = mutableStateListOf<Int>()

    val customers = mutableStateListOf<Customer>()
    val selectedVisitors = mutableStateListOf<Customer>()

    val resultList = mutableStateListOf<ReportProductUsed>()
    val totalAmountSum = mutableDoubleStateOf(0.0)
    val totalPriceSum = mutableLongStateOf(0)
    val sellBuyPrice = mutableStateOf(Pair(0L, 0L))
    val sellBuyAmount = mutableStateOf(Pair(0.0, 0.0))

    val sumValues = mutableStateMapOf<String, String>()
    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)


    val allCards = mutableStateListOf<Card>()

    // Different JVM name so it does not clash with the allCards getter
    @JvmName("loadAllCards")
    fun getAllCards() {

        viewModelScope.launch(Dispatchers.IO) {
            // Each emission replaces the whole card list, and distinctUntilChanged skips emissions
            // that are equal to the previous one.
            cardRepository.getAllCards().distinctUntilChanged().collect { listOfCards ->
                allCards.clear()
                allCards.addAll(listOfCards)
            }
        }
    }

    /** Prints getHtmlNormalPrint: receipt layout for the mobile printers, A4 for PDF and the others. */
    fun addOpponentToPrinter(context: Context, printer: PrinterType) {
        val fish = printer != PrinterType.PDF && printer != PrinterType.WIFI_MOBILE_PRINTERS
        Extra.NormalPrinter(getHtmlNormalPrint(context, fish, this), context as Activity, "گزارش خرید و فروش", false)
        showPrinterCard.value = false
    }

    fun search() {
        isProgress.value = true
        viewModelScope.launch {
            // supervisorScope keeps a failure in one child from cancelling the other, so the list
            // and the warehouse totals load independently.
            supervisorScope {

                launch {
                    // Totals are reset before querying so that a new search never adds onto the
                    // figures of the previous one.
                    resultList.clear()
                    totalAmountSum.doubleValue = 0.0
                    totalPriceSum.longValue = 0L
                    sellBuyPrice.value = Pair(0L, 0L)
                    sellBuyAmount.value = Pair(0.0, 0.0)
                    // A display type of "sum" switches every row to its aggregated totalAmount and
                    // totalPrice fields.
                    val isSumDisplayType = displayType.value == "sum"
                    // Any order value other than "new" is sent as false.
                    val isOrderBy = orderBy.value == "new"
                    inoutRepository.findUsedProducts(
                        isGroup = isSumDisplayType,
                        isOnlyReturned = isOnlyReturnProducts.value,
                        isContainInOutPrd = isContainInOutPrd.value,
                        containPreInvoices = isContainPreInvoice.value,
                        isOrderDescAmount = isOrderBy,
                        // All means no filter (-1); Sell is sell_exit 1, Buy is 0
                        isSell = when (factorSaleBuyType.value.ordinal) {
                            0 -> -1
                            1 -> 1
                            else -> 0
                        },
                        startDate = fromDate.value,
                        endDate = toDate.value,
                        visitor = if (selectedVisitors.size > 0) selectedVisitors[0].id else -1,
                        customerId = if (customers.size > 0) customers.map { c -> c?.id }
                            .joinToString(",") else null,
                        productListId = productSelected.map { it.id }
                    )
                        .distinctUntilChanged()
                        .collect { listRePrdUsed ->

                            if (listRePrdUsed != null) {
                                listRePrdUsed.forEachIndexed { _, item ->
                                    val amount =
                                        if (isSumDisplayType) item.totalAmount else item.amount.toDoubleOrNull()
                                            ?: 0.0
                                    // Only rows with a nonzero callInInventory add to
                                    // totalAmountSum, but every row still adds to the price total
                                    // and to the sell/buy split below.
                                    if (item.callInInventory != 0) {
                                        totalAmountSum.doubleValue =
                                            totalAmountSum.doubleValue + amount
                                    }
                                    // A whole number string is taken as is; a fractional one such
                                    // as "1200.6" fails toLongOrNull and is rounded through Float
                                    // to 1201; anything unparsable counts as 0.
                                    val price =
                                        if (isSumDisplayType) item.totalPrice else item.price.toLongOrNull()
                                            ?: item.price.toFloatOrNull()?.roundToLong() ?: 0L
                                    totalPriceSum.longValue += price

                                    // A sellExit of 1 goes to the first slot of each pair; every
                                    // other value, including 0, goes to the second.
                                    if (item.sellExit == 1) {
                                        sellBuyAmount.value =
                                            sellBuyAmount.value.copy(first = sellBuyAmount.value.first + amount)
                                        sellBuyPrice.value =
                                            sellBuyPrice.value.copy(first = sellBuyPrice.value.first + price)
                                    } else {
                                        sellBuyAmount.value =
                                            sellBuyAmount.value.copy(second = sellBuyAmount.value.second + amount)
                                        sellBuyPrice.value =
                                            sellBuyPrice.value.copy(second = sellBuyPrice.value.second + price)
                                    }

                                }

                                resultList.addAll(listRePrdUsed)
                                // Progress is turned off only once a non-null result arrives.
                                isProgress.value = false
                            }
                        }
                }


                // Launch second concurrent child
                launch {
                    // Warehouse totals are shown only when exactly one product is selected; for
                    // none or several, the previous totals are removed.
                    if (productSelected.size == 1) {
                        val product = productSelected[0]
                        productRepository.findWarehouseValue(productId = product?.id)
                            .distinctUntilChanged()
                            .collect {
                                if (it != null) {

                                    // Each total is built as an expression such as "0+12+30" and
                                    // evaluated by CalculatorString. Starting at "0" means an
                                    // empty list evaluates to 0, and null fields add "+0".
                                    var buy = "0"
                                    var sell = "0"
                                    var value = "0"
                                    var stock = "0"
                                    it.forEachIndexed { _, warehouseValue ->
                                        buy += "+" + (warehouseValue.buyValue ?: 0)
                                        sell += "+" + (warehouseValue.sellValue ?: 0)
                                        value += "+" + (warehouseValue.valuePrice ?: 0)
                                        stock += "+" + (warehouseValue.stock ?: 0)
                                    }
                                    sumValues["buy"] = Extra.CalculatorString(buy)
                                    sumValues["sell"] = Extra.CalculatorString(sell)
                                    sumValues["value"] = Extra.CalculatorString(value)
                                    sumValues["stock"] = Extra.CalculatorString(stock)

                                }
                            }
                    } else {
                        sumValues.clear()
                    }
                }

            }
        }
    }

    fun setProducts(productIDD: List<Long>?) {
        // A null list clears the selection; a non-null list clears it now and then replaces it
        // with the query result.
        if (productIDD == null) {
            productSelected.clear()
        }


        productIDD?.let {
            productSelected.clear()

            viewModelScope.launch {
                inoutRepository.findProductsById(it)
                    .collect { ll ->
                        productSelected.clear()
                        productSelected.addAll(ll)
                    }
            }
        }
    }

    fun setCustomer(customerIDD: List<Int>?) {
        // Both the id list and the loaded customers start empty on each call, so a null or empty
        // argument leaves no customer filter.
        customerID.clear()
        customers.clear()


        customerIDD?.let {
            customerID.addAll(customerIDD)
        }

        viewModelScope.launch(Dispatchers.IO) {
            val selCustomer = customerIDD?.map { c -> c.toLong() }
            // The repository is queried only when at least one id was passed.
            if (selCustomer?.isNotEmpty() == true) {
                customerRepository.getListCustomersByListID(selCustomer).distinctUntilChanged()
                    .collectLatest {

                    customers.addAll(it)
                }
            }
        }
    }
}
