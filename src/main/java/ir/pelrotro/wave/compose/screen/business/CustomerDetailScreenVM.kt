/*
 * Holds the customer detail state. setCustomer loads the customer on the IO dispatcher and then
 * loads the favourite customers once from the ids stored in Setting. changeFavUser toggles one id
 * in that stored string and in favCustomers together. removeCustomer deletes the customer's
 * related rows in order, deletes the customer, drops it from the favourites and then calls back.
 */
package ir.pelrotro.wave.compose.screen.business

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One customer's page: the customer, the favourites (Setting "fav_customers", ids joined by commas)
 * and the removal of the customer with its invoices, loans, notes and personal loans.
 */
@HiltViewModel
class CustomerDetailScreenVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val invoiceRepository: InvoiceRepository,
    private val loanRepository: LoanRepository,
    private val noteRepository: NoteRepository,
    private val personalLoanRepository: PersonalLoanRepository,
    application: Application
) : AndroidViewModel(application) {
    private val setting = Setting(application)
    val selectedCustomer = mutableStateOf<Customer?>(null)
    val isShowRemoveDialog = mutableStateOf(false)
    val favCustomers = MutableStateFlow<List<Customer>>(emptyList())

    /**
     * Pieces that are not numbers are dropped, so "4,,9" gives [4, 9] and an empty string gives an
     * empty list.
     */
    private fun favIds() = setting.favCustomers.split(",").mapNotNull { it.toLongOrNull() }

    fun setCustomer(id: Long?) = viewModelScope.launch {
        // A null id skips the repository and clears the customer.
        selectedCustomer.value = withContext(Dispatchers.IO) { id?.let { customerRepository.getCustomerByIdNullable(it) } }
        // first() takes one snapshot, so favCustomers changes later only through changeFavUser.
        favCustomers.value = customerRepository.getListCustomersByListID(favIds()).first()
    }

    /**
     * A null customer, or one without an id, changes nothing.
     */
    fun changeFavUser(customer: Customer?) {
        val id = customer?.id ?: return
        val ids = favIds()
        // Toggles the id. "4,9" with 9 becomes "4", and with 5 becomes "4,9,5".
        setting.favCustomers = (if (id in ids) ids - id else ids + id).joinToString(",")
        // Membership uses Customer equality, so the list and the stored ids stay in step only
        // while equal objects are passed.
        favCustomers.value = if (customer in favCustomers.value) favCustomers.value - customer else favCustomers.value + customer
    }

    /**
     * Needs a loaded customer with an id and does nothing otherwise.
     */
    fun removeCustomer(onRemoved: () -> Unit) {
        val c = selectedCustomer.value ?: return
        val id = c.id ?: return
        viewModelScope.launch {
            // The invoices are removed by the customer object and the rest by id. Installments go
            // before their loans, note tags before notes, and the customer last.
            invoiceRepository.deleteInvoiceByCustomerID(c)
            loanRepository.deleteLoanInstallByCustomerId(id)
            loanRepository.deleteLoanByCustomerId(id)
            noteRepository.deleteNoteTagByCustomerID(id)
            noteRepository.deleteNoteByCustomerID(id)
            personalLoanRepository.deletePloanInstallByCustomerId(id)
            personalLoanRepository.deletePloanByCustomerId(id)
            customerRepository.deleteCustomer(c)
            // Checked first because changeFavUser toggles, and calling it on a non-favourite would
            // add the customer.
            if (id in favIds()) changeFavUser(c)
            // Called in viewModelScope after all deletes have finished.
            onRemoved()
        }
    }
}
