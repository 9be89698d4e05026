/*
 * Builds the bank SMS screen's top bar on SimpleTopBar, with a translucent container, a help
 * action and a back action. The help icon only sets showHelpDialog to true in the shared
 * BankSmsScreenVM, and back pops the NavController's back stack.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Help
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(navController: NavController, vm: BankSmsScreenVM = hiltViewModel()) {
    SimpleTopBar(
        title = "پیامک‌های ثبت نشده",
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(
                alpha = 0.6f
            )
        ),
        actions = {
            IconButton(onClick = {
                vm.showHelpDialog.value = true
            }) {
                // An empty contentDescription gives the icon no spoken label for accessibility
                // services.
                Icon(imageVector = Icons.Filled.Help, contentDescription = "")
            }
        },
        onBackClick = {
            navController.popBackStack()
        }
    )
}
