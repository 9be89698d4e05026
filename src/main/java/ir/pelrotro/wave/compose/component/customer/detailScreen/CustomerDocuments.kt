/*
 * Shows a card with two rows of three icon buttons, each leading to a screen about the customer
 * currently selected in CustomerDetailScreenVM. Every click reads vm.selectedCustomer at click
 * time and puts its id into a navigation route string. If no customer is selected, the id is
 * interpolated as the text "null".
 */
package ir.pelrotro.wave.compose.component.customer.detailScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.business.CustomerDetailScreenVM

@Composable
fun CustomerDocuments(
    navController: NavController,
    vm: CustomerDetailScreenVM = hiltViewModel()

) {
    WaveShadowCard(Modifier.padding(12.dp)) {
        // Every item gets this same weight-1 modifier, so the three items in each row take equal
        // shares of the row's width.
        val rowModifier = Modifier.weight(1f)

        Column(Modifier.padding(7.dp), Arrangement.Top, Alignment.Start) {
            Row(Modifier, Arrangement.Start, Alignment.Top) {
                // The two invoice buttons use the same invoiceList route. Only the sell query
                // value differs: 0 here and 1 on the next item.
                IconItem(
                    Icons.Rounded.ReceiptLong, "فاکتورهای خرید", rowModifier, isSecondary = false, onClick = {
                        navController.navigate("invoiceList?customer=${vm.selectedCustomer.value?.id}&sell=0")
                    }
                )
                // isSecondary alternates along each row and flips between rows, so the six items
                // form a checkerboard.
                IconItem(
                    Icons.Rounded.ReceiptLong, "فاکتورهای فروش", rowModifier, isSecondary = true, onClick = {
                        navController.navigate("invoiceList?customer=${vm.selectedCustomer.value?.id}&sell=1")
                    }
                )
                // Extra.getFromToThisYear() is called twice. Element 0 becomes fromDate and
                // element 1 becomes toDate, so the result must hold at least two entries.
                IconItem(
                    Icons.Rounded.Payments, "دریافتی/پرداختی", rowModifier, isSecondary = false, onClick = {
                        navController.navigate(
                            "SearchReceive?customer=${vm.selectedCustomer.value?.id}&fromDate=${
                                Extra.getFromToThisYear()[0]
                            }&toDate=${Extra.getFromToThisYear()[1]}"
                        )
                    }
                )
            }
            // The thin divider separates the two rows of three items.
            Divider(thickness = 0.5.dp)
            Row(Modifier, Arrangement.Start, Alignment.Top) {
                // Unlike the other routes, AllLoan takes a second path segment, and this button
                // always passes the literal text null for it.
                IconItem(
                    Icons.Rounded.AccountBalance, "وام ها", rowModifier, isSecondary = true, onClick = {
                        navController.navigate("AllLoan/${vm.selectedCustomer.value?.id}/null")
                    }
                )
                // AllPLoan and AllNote carry only the customer id as a path segment.
                IconItem(
                    Icons.Rounded.Person, "قرض ها", rowModifier, isSecondary = false, onClick = {
                        navController.navigate("AllPLoan/${vm.selectedCustomer.value?.id}")
                    }
                )
                IconItem(
                    Icons.Rounded.Note, "یادداشت ها", rowModifier, isSecondary = true, onClick = {
                        navController.navigate("AllNote/${vm.selectedCustomer.value?.id}")
                    }
                )
            }
        }

    }
}
