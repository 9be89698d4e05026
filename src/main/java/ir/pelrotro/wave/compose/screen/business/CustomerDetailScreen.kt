/*
 * Shows one customer's page: a coloured header with the top bar, icon, name and phone, followed by
 * the info and documents sections, in one scrolling column. It loads the customer into
 * CustomerDetailScreenVM when the id changes. A confirm dialog, driven by the view model flag,
 * removes the customer and then pops back.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.customer.detailScreen.CustomerDocuments
import ir.pelrotro.wave.compose.component.customer.detailScreen.CustomerInfo
import ir.pelrotro.wave.compose.component.customer.detailScreen.TopBar

/** A customer's page: delete/favourite bar, name and phone, reports and the customer's documents. */
@Composable
fun CustomerDetailScreen(customerId: Long?, navController: NavController, vm: CustomerDetailScreenVM = hiltViewModel()) {
    // Keyed on customerId, so it runs again only when the id changes. A null id leaves the
    // customer null.
    LaunchedEffect(customerId) { vm.setCustomer(customerId) }
    // Read as state, so the header fills in once loading finishes. Until then the name and phone
    // are blank.
    val customer = vm.selectedCustomer.value
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Column(
            Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.primary),
            Arrangement.spacedBy(4.dp), Alignment.CenterHorizontally
        ) {
            TopBar(Modifier.fillMaxWidth(), navController)
            CustomerIconWithPersonSelector(customer, iconSize = 72.dp, tint = MaterialTheme.colorScheme.onPrimary)
            Text(customer?.showName ?: "", color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.titleLarge)
            Text(customer?.tel1 ?: "", color = MaterialTheme.colorScheme.onPrimary)
        }
        CustomerInfo(navController)
        CustomerDocuments(navController)
    }
    // Shown while the view model flag is true, and each button clears the flag.
    if (vm.isShowRemoveDialog.value) RemoveDialog(
        title = "حذف طرف حساب",
        text = "طرف حساب با فاکتورها، وام ها، قرض ها و یادداشت هایش حذف شود؟",
        onCloseClick = { vm.isShowRemoveDialog.value = false },
        onConfirmClick = {
            vm.isShowRemoveDialog.value = false
            vm.removeCustomer { navController.popBackStack() }
        }
    )
}
