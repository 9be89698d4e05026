/*
 * Builds the category screen's top bar: back pops the navigation stack, and three action buttons
 * reorder, expand or collapse, and show help. Shared state lives in CategoryScreenVM, which Hilt
 * supplies by default. The help flag is a view-model state value, so toggling it recomposes this
 * bar to show or hide the dialog.
 */
package ir.pelrotro.wave.compose.component.category

import android.widget.Toast
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.getIconHelpOutline
import ir.pelrotro.wave.compose.screen.personal.CategoryScreenVM
import ir.pelrotro.wave.compose.screen.personal.getIconExpand
import ir.pelrotro.wave.compose.screen.personal.getIconReorderItem

@Composable
fun CategoryTopBar(navController: NavController, vm: CategoryScreenVM = hiltViewModel()) {
    val context = LocalContext.current

    // The dialog shows while the flag is true; its close callback clears the flag, which removes
    // the dialog on the next recomposition.
    if (vm.showHelpDialog.value) {
        val help = context.resources.getString(R.string.hlp_AccUnits)
        HelpDialog(text = help, onCloseClick = { vm.showHelpDialog.value = false })
    }

    SimpleTopBar(title = "",
        onBackClicked = { navController.popBackStack() },
        actions =
        @Composable {
            // The order dialog gets this composable's context, and the long toast is shown right
            // after it is opened.
            IconButton(onClick = {
                AllCategoriesActivity.showOrderDialog(context)
                Toast.makeText(
                    context,
                    "برای مشاهده تغییرات، نیاز هست یک دفعه صفحه مدیریت دسته بندی ها بسته و باز شود.",
                    Toast.LENGTH_LONG
                ).show()
            }) { Icon(getIconReorderItem(), null, tint = Color.White) }
            // The choice compares sizes only: with 5 filtered categories and 5 expanded entries a
            // tap collapses all, and with 3 of 5 it calls vm.expand().
            IconButton(onClick = {
                // Collapse everything when all categories are expanded, otherwise expand all
                if (vm.expandsItems.size == vm.filterCats.value.size) {
                    vm.expandsItems.clear()
                    // Collapsing also sets defExpandCategories to false on vm.setting, not just
                    // clearing the current expansion set.
                    vm.setting.defExpandCategories = false
                } else {
                    vm.expand()
                }
            }) { Icon(getIconExpand(), null, tint = Color.White) }
            IconButton(onClick = { vm.showHelpDialog.value = true }) {
                Icon(getIconHelpOutline(), null, tint = Color.White)
            }
        })
}
