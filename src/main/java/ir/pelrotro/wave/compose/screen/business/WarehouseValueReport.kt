/*
 * Builds a warehouse value report screen with a top bar, a bottom bar, and a body that shows
 * either a progress spinner or a list of per-product values under a totals header. Every
 * composable here gets WarehouseValueVM through hiltViewModel(), which returns the same instance
 * when called under the same ViewModelStoreOwner, so they share its state. The bottom bar's button
 * sets isShowSearchBar, which shows the category sheet. In the sheet, selectedCategory set to null
 * means all categories, and the search button calls findWarehouseValue and then hides the sheet.
 * isProgress, listValue and sumValues drive what the body shows.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarehouseValueReport(
    navController: NavController,
    vm: WarehouseValueVM = hiltViewModel()
) {
    // key1 is a constant, so categories are fetched once when this screen enters composition and
    // are not fetched again on recomposition.
    LaunchedEffect(key1 = 1, block = {
        vm.fetchAllProductCategories()
    })
    // The scaffold's inner padding is passed down to ValueList, so the list is not drawn under the
    // top or bottom bar.
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = "تحلیل موجودی انبار",
                onBackClick = { navController.popBackStack() }
            )
        },
        bottomBar = { ValueReportBottomBar() },
        content = { ContentWarehouse(paddingValues = it, navController = navController) }
    )
    // The sheet is emitted as a sibling after the Scaffold and is shown only while isShowSearchBar
    // is true; onDismiss and the search button both set it back to false.
    WaveAnimatedContent(show = vm.isShowSearchBar.value) {
        BottomSearchSheet()
    }
}

@Composable
fun ValueReportBottomBar(
    vm: WarehouseValueVM = hiltViewModel()
) {
    // The actions slot is empty, so the floating button is the only control, and it just sets the
    // flag that WarehouseValueReport reads to open the sheet.
    BottomAppBar(
        actions = {
        }, floatingActionButton = {
            FloatingActionButton(
                onClick = { vm.isShowSearchBar.value = true },
                content = { Text("دسته بندی") }
            )
        }
    )
}

@Composable
fun BottomSearchSheet(
    vm: WarehouseValueVM = hiltViewModel()
) {
    // A local flag handed to categoryListContent; it is remembered only while BottomSearchSheet
    // stays in composition and starts as false again each time the sheet is shown anew.
    val state = remember { mutableStateOf(false) }
    val value = vm.productCategories.collectAsState().value
    // A null selection stands for all categories. Both radio buttons derive their state from this
    // one boolean, so exactly one of them is selected at any time.
    val allcats = vm.selectedCategory.value == null
    BottomCard(
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    Modifier
                        .selectableGroup()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {

                    WaveRadioButtonVertical(
                        modifier = Modifier.weight(1f),
                        selected = allcats,
                        title = "همه گروه‌ها",
                        onClick = { vm.selectedCategory.value = null },
                        icon = Icons.Rounded.DoneAll
                    )
                    // This choice selects the first loaded category. If the category list is still
                    // empty, firstOrNull gives null, allcats stays true, and the tap has no
                    // visible effect.
                    WaveRadioButtonVertical(
                        modifier = Modifier.weight(1f),
                        selected = !allcats,
                        icon = Icons.Rounded.Done,
                        title = "گروه خاص",
                        onClick = { vm.selectedCategory.value = value.firstOrNull() }
                    )
                }
                // The category list appears only once a specific category is selected.
                WaveAnimatedContent(show = !allcats, content = {
                    categoryListContent(vm = vm, state = state, cats = value)
                })
            }
        }, fabButtons = { FabButtons(vm) },
        onDismiss = { vm.isShowSearchBar.value = false },
    )
}

@Composable
internal fun FabButtons(
    vm: WarehouseValueVM = hiltViewModel()
) {
    // findWarehouseValue is called before the sheet is hidden, and the sheet closes right after
    // the call whatever the call's outcome.
    FloatingActionButton(
        onClick = {
            vm.findWarehouseValue()
            vm.isShowSearchBar.value = false
        },
        content = { Text("جستجو") }
    )
}


@Composable
fun ContentWarehouse(paddingValues: PaddingValues, navController: NavController, vm: WarehouseValueVM = hiltViewModel()) {
    // While isProgress is true, ValueList leaves composition entirely, so the LazyColumn's
    // internally remembered scroll position is lost and the list starts at the top again
    // afterwards.
    if (vm.isProgress.value) Box(Modifier
        .fillMaxSize()
        .padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    } else {
        ValueList(paddingValues, navController)
    }
}

@Composable
fun ValueList(
    paddingValues: PaddingValues,
    navController: NavController,
    vm: WarehouseValueVM = hiltViewModel()
) {
    // collectAsState recomposes this list each time the view model's listValue emits a new list.
    val listValue = vm.listValue.collectAsState().value
    Box(Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart, ) {
        // The header and divider take the first two slots, and product rows follow. Each product
        // row calls ValueListItem(listValue, navController), which returns a function that is then
        // invoked with the item scope and the row's index into listValue.
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            item { HeaderCard() }
            item {
                HorizontalDivider(Modifier.padding(5.dp))
            }
            // Keys are the product ids, unique within the list.
            items(listValue.size, key = { listValue[it].id }) { ValueListItem(listValue, navController)(this, it) }
        }
    }
}

/**
 * Shows four totals read from vm.sumValues under the keys value, buy, sell and stock. Each entry
 * must be a String or absent, because the cast to String? throws for any other type. A missing key
 * passes null to Extra.seRaghmBandi, and whenever that call returns null the fallback text is
 * shown instead.
 */
@Composable
internal fun HeaderCard(vm: WarehouseValueVM = hiltViewModel()) {
    WaveCard(
        modifier = Modifier
            .padding(7.dp)
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label and value both use weight 1f, so each row is split into two equal halves.
            Text("سود فروش کل کالاهای انبار(بر اساس قیمت اول محصولات):", Modifier.weight(1f))
            Text(
                Extra.seRaghmBandi(vm.sumValues["value"] as String?) ?: "عدم تشخیص",
                Modifier.weight(1f),
                fontWeight = FontWeight.Bold
            )

        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text("ارزش خرید:", Modifier.weight(1f))
            Text(
                Extra.seRaghmBandi(vm.sumValues["buy"] as String?) ?: "عدم تشخیص",
                Modifier.weight(1f),
                fontWeight = FontWeight.Bold
            )

        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text("ارزش فروش:", Modifier.weight(1f))
            Text(
                Extra.seRaghmBandi(vm.sumValues["sell"] as String?) ?: "عدم تشخیص",
                Modifier.weight(1f),
                fontWeight = FontWeight.Bold
            )

        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text("مجموع موجودی محصولات:", Modifier.weight(1f))
            Text(
                Extra.seRaghmBandi(vm.sumValues["stock"] as String?) ?: "عدم تشخیص",
                Modifier.weight(1f),
                fontWeight = FontWeight.Bold
            )

        }

        // A fixed explanatory note shown below the four totals, spanning the card's full width.
        Text(
            "مجموع موجودی محصولات برای کاربرانی که تمامی محصولاتشان یک واحد دارد کاربرد دارد.\nاین محاسبات شامل خدمات نمی شود",
            Modifier
                .padding(7.dp)
                .fillMaxWidth()
        )
    }

}
