/*
 * Two Compose lazy lists draw customers as CustomerItem rows and pass taps to the caller's
 * callback. CustomerList shows a plain list keyed by customer id. CustomerWithHeaderList forces
 * right-to-left layout, shows favourites above the main list when not searching, and marks a row
 * selected when its customer's id is in selectedList.
 */
package ir.pelrotro.wave.compose.component.customer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.model.common.Customer

@Composable
fun CustomerList(
    customers: List<Customer>,
    onItemClick: (Customer) -> Unit = {},
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 70.dp)
    ) {
        items(
            customers,
            key = { customer -> customer.id.toString() },
            itemContent = { customer ->
                CustomerItem(
                    customer = customer,
                    onItemClick = onItemClick
                )
            }
        )
    }
}

@Composable
fun CustomerWithHeaderList(
    customerList: List<Triple<Char, Customer, String>>,
    favCustomers: List<Triple<Char, Customer, String>>? = null,
    selectedList: List<Customer>,
    searchMode: Boolean,
    onItemClick: (Customer) -> Unit
) {
    // Every row inside lays out right-to-left, whatever the device locale is.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(4.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // favourites are shown only outside of search mode
            if (!searchMode) {
                // A null favCustomers and searchMode both skip this block, so only customerList is
                // shown.
                if (favCustomers != null) {
                    // The key joins the Triple's string form with its position, so rows that
                    // render the same way still differ by index.
                    itemsIndexed(
                        items = favCustomers,
                        key = { i, customer -> "$customer-$i" }
                    ) { index, customer ->

                        val isSelected =
                            selectedList.find { it.id == customer.second.id } != null

                        // Only the Customer, the Triple's second element, reaches onItemClick.
                        CustomerItem(index, customer, searchMode, isSelected) {
                            onItemClick(customer.second)
                        }
                    }
                }
            }

            // The main list always follows any favourites, and its indices start again at 0.
            itemsIndexed(
                items = customerList,
                key = { i, customer -> "$customer-$i" }
            ) { index, customer ->
                val isSelected =
                    selectedList.find { it.id == customer.second.id } != null

                CustomerItem(index, customer, searchMode, isSelected) {
                    onItemClick(customer.second)
                }
            }

        }
    }

}
