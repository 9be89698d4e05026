/*
 * Draws a padded shadow card holding one row of three actions for the customer the view model
 * currently has selected. The first two actions navigate to report routes, passing the customer id
 * as a query argument. The third opens the map activity in show mode, but only when the customer
 * has location data. The selectedCustomer state is read once during composition and read again
 * inside the map click.
 */
package ir.pelrotro.wave.compose.component.customer.detailScreen

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Place
import androidx.compose.material.icons.rounded.ShowChart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.InvoicePart.Activity.CustomersOnMapActivity
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.business.CustomerDetailScreenVM
import java.io.Serializable

@Composable
fun CustomerInfo(
    navController: NavController,
    vm: CustomerDetailScreenVM = hiltViewModel(),
) {
    // When no customer is selected this is null, and the string templates below then write the
    // text null into the routes.
    val customerID = vm.selectedCustomer.value?.id

    // Captured during composition because the click lambdas run later and need a Context for the
    // Intent and the Toast.
    val context: Context = LocalContext.current

    WaveShadowCard(modifier = Modifier.padding(12.dp)) {
        // weight taken from the card's column scope, shared by all items
        val modifier = Modifier.weight(1f)
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            IconItem(
                Icons.Rounded.Person,
                "گزارش معین",
                modifier,
                isSecondary = false,
                onClick = {
                    navController.navigate("MoeenReport?customer=$customerID")
                }
            )
            IconItem(
                Icons.Rounded.ShowChart,
                "گزارش عملکرد",
                modifier,
                isSecondary = true,
                onClick = {
                    navController.navigate("periodReport?customer=$customerID")
                }
            )
            // The intent is built before the location check, so when both loc1 and loc2 are null
            // or empty the prepared intent is simply dropped.
            IconItem(
                Icons.Rounded.Place,
                "در نقشه",
                modifier,
                isSecondary = false,
                onClick = {
                    val intent = Intent(context, CustomersOnMapActivity::class.java)
                    intent.putExtra("showMode", true)
                    intent.putExtra("customerID", vm.selectedCustomer.value?.id?.toInt() as Serializable?)
                    if (vm.selectedCustomer.value?.loc1.isNullOrEmpty() && vm.selectedCustomer.value?.loc2.isNullOrEmpty()) {
                        Toast.makeText(
                            context,
                            "مشخصات نقشه برای این طرف حساب تعریف نشده",
                            Toast.LENGTH_LONG
                        ).show()
                        // This labelled return leaves only the onClick lambda, so startActivity is
                        // skipped after the toast.
                        return@IconItem
                    }
                    context.startActivity(intent)
                }
            )
        }
    }
}
