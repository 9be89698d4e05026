/*
 * Registers the customer destinations on a navigation graph. The customer list, the selector and
 * the add form are handed to older activities through ActivityRoute, using an Intent built from
 * the context it supplies. The detail route renders a composable screen instead. Route arguments
 * arrive as strings and are parsed here, so a missing or unparsable value becomes null rather than
 * failing.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import android.content.Intent
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.InvoicePart.Activity.AddCustomerActivity
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.screen.business.CustomerDetailScreen
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity


fun NavGraphBuilder.customerRoutes(navController: NavHostController) {
    composable("AllCustomer") {
        ActivityRoute(navController) { Intent(it, AllCustomersActivity::class.java) }
    }
    // The mode text is parsed to an Int and matched against the PersonSelectMode values. A missing
    // or non-numeric mode falls back to NONE's value. A number that no mode carries makes first
    // throw NoSuchElementException.
    composable("CustomerSelector?mode={mode}") { navBackStack ->
        val s = BaseContract.PersonSelectMode.values()
            .first { it.value == navBackStack.arguments?.getString("mode")?.toIntOrNull()
                ?: BaseContract.PersonSelectMode.NONE.value }
        ActivityRoute(navController) {
            Intent(it, AllCustomersActivity::class.java).apply {
                // SINGLE and MULTIPLE each set their own extra, and NONE sends neither.
                if (s == BaseContract.PersonSelectMode.SINGLE) putExtra("getcustomer", true)
                if (s == BaseContract.PersonSelectMode.MULTIPLE) putExtra("getcustomers", true)
            }
        }
    }
    composable("CustomerDetail?customer={customer}") { navBackStack ->
        val customerId = navBackStack.arguments?.getString("customer")?.toLongOrNull()

        CustomerDetailScreen(customerId, navController)
    }
    composable("AddCustomer?view={view}&id={id}") { navBackStack ->
        val isViewMode = navBackStack.arguments?.getString("view")?.toBoolean()
        val customerId = navBackStack.arguments?.getString("id")?.toLongOrNull()

        ActivityRoute(navController) {
            // The customer is read and the adapter closed before the Intent is built. A null id
            // skips the lookup, and the Long id is narrowed to Int for getCustomer.
            val db = DBAdapter(it).open()
            val customer = customerId?.let { id -> db.getCustomer(id.toInt()) }
            db.close()
            Intent(it, AddCustomerActivity::class.java).apply {
                if (customer != null) putExtra(KEYS.SndCustomer, customer)
                if (isViewMode == true) putExtra("VIEW MODE", "viewmode_showonly")
            }
        }
    }
}
