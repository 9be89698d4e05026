/*
 * Loads warehouse values from ProductRepository and derives their totals. findWarehouseValue runs
 * once at creation and reads selectedCategory when it starts, so a new selection takes effect only
 * when it is called again.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.WareHouseValue
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Warehouse value: each product's stock with its buy and sell value, for all products or one
 * category, and the totals ("stock", "buy", "sell", "value" as plain number strings).
 */
@HiltViewModel
class WarehouseValueVM @Inject constructor(private val repository: ProductRepository) : ViewModel() {
    val isShowSearchBar = mutableStateOf(false)
    val isProgress = mutableStateOf(false)
    val selectedCategory = mutableStateOf<ProductCat?>(null)
    /**
     * Stays empty until fetchAllProductCategories is called; init does not load it.
     */
    val productCategories = MutableStateFlow<List<ProductCat>>(emptyList())
    val listValue = MutableStateFlow<List<WareHouseValue>>(emptyList())
    val sumValues = mutableStateMapOf<String, Any?>()

    init {
        findWarehouseValue()
    }

    fun fetchAllProductCategories() {
        viewModelScope.launch { repository.findAllProductCategories().collect { productCategories.value = it } }
    }

    fun findWarehouseValue() {
        // The flag is cleared only inside the collector, so it stays on until the repository
        // emits.
        isProgress.value = true
        viewModelScope.launch {
            // A null selection passes a null category id, which asks for all products.
            repository.findWarehouseValue(categoryID = selectedCategory.value?.id).collect { list ->
                listValue.value = list
                // Each field is a String, and null or non-numeric values count as zero. For
                // example, "1.50", null and "2" add to 3.50, and stripTrailingZeros gives 3.5.
                // toPlainString keeps 1000 as "1000" rather than "1E+3".
                fun sum(f: (WareHouseValue) -> String?) =
                    list.fold(BigDecimal.ZERO) { s, v -> s + (f(v)?.toBigDecimalOrNull() ?: BigDecimal.ZERO) }.stripTrailingZeros().toPlainString()
                sumValues["stock"] = sum { it.stock }
                sumValues["buy"] = sum { it.buyValue }
                sumValues["sell"] = sum { it.sellValue }
                sumValues["value"] = sum { it.valuePrice }
                isProgress.value = false
            }
        }
    }
}
