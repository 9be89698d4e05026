package ir.pelrotro.wave.compose.screen.business

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Customer
import javax.inject.Inject

/**
 * The customers list's state: its order (Setting "orderCustomer", whose item 3 is the subscription
 * code, shared with AllCustomersActivity), the picked customers and the open dialogs.
 */
@HiltViewModel
class AllCustomersScreenVM @Inject constructor(application: Application) : AndroidViewModel(application) {
    val sortListCustomer = mutableStateOf(if (Setting(application).orderCustomer == 3) SortBy.CODE else SortBy.NAME)
    val selectedCustomers = mutableStateListOf<Customer>()
    val isShowPhoneNumberDialog = mutableStateOf(false)
    val isShowFilterDialog = mutableStateOf(false)
    val isShowHistoryDialog = mutableStateOf(false)

    companion object {
        enum class SortBy { NAME, CODE }
    }
}
