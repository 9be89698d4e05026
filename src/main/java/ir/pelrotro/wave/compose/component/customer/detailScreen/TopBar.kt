/*
 * Draws the top row of the customer detail screen and reads and writes state on
 * CustomerDetailScreenVM. Delete only sets the view model's isShowRemoveDialog flag, so showing
 * and confirming the removal is left to whatever observes that flag. The heart button toggles the
 * selected customer through changeFavUser, and its icon is redrawn from the favCustomers flow. The
 * arrow button pops the navigation back stack.
 */
package ir.pelrotro.wave.compose.component.customer.detailScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.business.CustomerDetailScreenVM

@Composable
fun TopBar(modifier: Modifier, navController: NavController, vm: CustomerDetailScreenVM = hiltViewModel()) {
    // collectAsState subscribes to the favorites flow, so any change to the list recomposes this
    // bar and recomputes isFav.
    val favUsers = vm.favCustomers.collectAsState().value
    // Membership uses the list elements' equals, so a customer counts as a favorite only if an
    // equal object is in the list.
    val isFav = favUsers.contains(vm.selectedCustomer.value)

    Row(
        modifier = modifier.padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        FilledTonalButton(
            onClick = { vm.isShowRemoveDialog.value = true },
            modifier = Modifier.padding(4.dp),
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer
            )
        ) {
            Icon(Icons.Default.DeleteOutline, contentDescription = null, modifier = Modifier.size(21.dp))
            Spacer(Modifier.width(4.dp))
            Text("Delete")
        }

        // The weighted spacer takes all leftover width, keeping Delete at the start and pushing
        // both icon buttons to the end of the row.
        Spacer(Modifier.weight(1f))
        IconButton(
            onClick = { vm.changeFavUser(vm.selectedCustomer.value) },
            colors = IconButtonDefaults.iconButtonColors(
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            // The lambda picks the icon from the value it is given rather than reading isFav
            // directly.
            WaveAnimatedContentScale(isFav) {
                if (it)
                    Icon(Icons.Default.Favorite, contentDescription = null, modifier = Modifier.size(24.dp))
                else
                    Icon(Icons.Default.FavoriteBorder, contentDescription = null, modifier = Modifier.size(24.dp))
            }
        }
        // popBackStack returns false and changes nothing when there is no entry to pop.
        IconButton(
            onClick = { navController.popBackStack() },
            colors = IconButtonDefaults.iconButtonColors(
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            Icon(Icons.Default.ArrowForwardIos, contentDescription = null, modifier = Modifier.size(24.dp))
        }
    }
}
