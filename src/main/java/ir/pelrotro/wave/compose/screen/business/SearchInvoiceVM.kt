/*
 * Holds the visitor list for the invoice search, kept in step with the repository's visitor flow
 * for as long as the view model lives.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The invoice search's state; VisitorSelector lists the visitors from it. */
@HiltViewModel
class SearchInvoiceVM @Inject constructor(customerRepository: CustomerRepository) : ViewModel() {
    val allVisitors = mutableStateListOf<Customer>()

    init {
        viewModelScope.launch {
            // Each emission replaces the whole list; clearing first keeps earlier visitors from
            // staying or appearing twice.
            customerRepository.getAllVisitor().collect { allVisitors.clear(); allVisitors.addAll(it) }
        }
    }
}
