package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The new product's sell and buy price rows, each starting with one empty row. */
@HiltViewModel
class AddNewProductVM @Inject constructor() : ViewModel() {
    val priceSellList = mutableStateListOf(PriceUnit(0))
    val priceBuyList = mutableStateListOf(PriceUnit(0))

    companion object {
        /** One price row: the ProductPrice's id (0 for a new one), its price and its discount. */
        data class PriceUnit(val id: Long, val price: String? = "", val off: String = "")
    }
}
