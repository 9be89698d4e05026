/*
 * Shows a bottom card that lists the view model's product categories, without id -1, and opens the
 * category sheet for adding or editing. The category list is collected as state, so the card
 * recomposes whenever the view model emits a new list. Each category is wrapped in a CategoryEntry
 * with no products and drawn as a ProductCategoryItem. Dismissing the card clears
 * showCategoriesManager. The add button only sets isShowAddCatSheet. A long press first stores the
 * category in editCat and then opens the same sheet.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons.Rounded
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM

@Composable
fun CategoriesManage(
    vm: AllProductsScreenVM = hiltViewModel()
) {

    // toMutableList makes a new list, so the removeAll below changes only this local copy and not
    // the view model's state.
    val categories = vm
        .productCategories
        .collectAsState()
        .value.toMutableList()
    // the default category (id -1) is not managed here
    categories.removeAll { it.id == -1L }

    // Each category is paired with an empty product list, so the items shown here carry no
    // products.
    val mapCats = categories.map {
        CategoryEntry(it)
    }

    BottomCard(
        onDismiss = { vm.showCategoriesManager.value = false },
        actions = {
            // add category
            FloatingActionButton(
                onClick = {vm.isShowAddCatSheet.value = true}
            ) {
                Icon(Rounded.Add, null)
            }
        }
    ) {
        Column(
            modifier = Modifier
        ){
            Text(
                text = "مدیریت دسته‌بندی ها:",
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.size(24.dp))

            // list of categories
            mapCats.forEach { catEntry ->
                ProductCategoryItem(
                    pair = catEntry,
                    state = null,
                    onLongClick = {
                        if (catEntry.key.id != -1L)
                        {
                            // editCat is assigned before the sheet flag is raised, so the chosen
                            // category is already set when the sheet opens.
                            vm.editCat.value = catEntry.key
                            vm.isShowAddCatSheet.value = true
                        }
                        else
                            vm.showSnack("دسته بندی پیش‌فرض قابل ویرایش نیست.")
                    }
                )
            }

            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}
