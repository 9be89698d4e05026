/*
 * Shows the product list screen, with a navigation drawer, a search bar, a selection toolbar and
 * many dialogs and sheets. Each of these is turned on or off by a boolean state in
 * AllProductsScreenVM. Every composable here takes its view model from hiltViewModel(), so within
 * one ViewModelStoreOwner they all read and write the same instance. Clicks set a flag, the
 * matching dialog is composed, and closing it clears the flag. Back presses close these layers one
 * at a time before leaving the screen.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context.MODE_PRIVATE
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.DriveFileMove
import androidx.compose.material.icons.rounded.PriceChange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BarcodeButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.product.EditCategoryBottomSheet
import ir.pelrotro.wave.compose.component.product.all.AllPrdBottomBar
import ir.pelrotro.wave.compose.component.product.all.AllProductTopBar
import ir.pelrotro.wave.compose.component.product.all.CategoriesManage
import ir.pelrotro.wave.compose.component.product.all.CheckStockDialog
import ir.pelrotro.wave.compose.component.product.all.ChangeCatSelectedItemsDialog
import ir.pelrotro.wave.compose.component.product.all.ChangeGroupPricesDialog
import ir.pelrotro.wave.compose.component.product.all.DisplayShowDialog
import ir.pelrotro.wave.compose.component.product.all.PrintProductsDialog
import ir.pelrotro.wave.compose.component.product.all.ImportExcelDialog
import ir.pelrotro.wave.compose.component.product.all.InvoiceBasketCard
import ir.pelrotro.wave.compose.component.product.all.OrderByDialog
import ir.pelrotro.wave.compose.component.product.all.ProductsList
import ir.pelrotro.wave.compose.component.product.all.ProductsNavigationContent
import ir.pelrotro.wave.compose.component.product.all.SelectInvoiceBottomBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AllProductsScreen(
    navController: NavController,
    vm: AllProductsScreenVM = hiltViewModel()
) {
    // The context serves two purposes: building Setting and opening the basket SharedPreferences
    // after the delay below.
    val context = LocalContext.current
    val setting = Setting(context)
    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition. The saved order mode, display mode and zero-stock flag are copied into the
    // view model before the first search() call.
    LaunchedEffect(Unit) {
        vm.orderByProduct.intValue = setting.prdOrderMode
        vm.prdShowMode.intValue = setting.prdShowMode
        vm.showZeroStock.value = setting.showZeroStock
        vm.search()
        // shpBasket is assigned only after 2000 ms, so any code that reads it earlier sees the
        // value it held before this effect.
        delay(2000) //بعد از وارد شدن به قسمت محصولات
        vm.shpBasket = context.getSharedPreferences("basket", MODE_PRIVATE)
    }

    val state = rememberDrawerState(initialValue = DrawerValue.Closed)
    val coroutineScope = rememberCoroutineScope()

    // Each back press undoes only the first open layer, in this order: basket sheet,
    // change-category dialog, add-category sheet, category manager, drawer. Only when none of
    // these is open does it pop the back stack.
    BackHandler {
        when {
            vm.isShowBasketSheet.value -> vm.isShowBasketSheet.value = false
            vm.showChangeCatDialog.value -> vm.showChangeCatDialog.value = false
            vm.isShowAddCatSheet.value -> vm.isShowAddCatSheet.value = false
            vm.showCategoriesManager.value -> vm.showCategoriesManager.value = false
            // close() is a suspend function, so it must run in a coroutine scope tied to this
            // composition.
            state.isOpen -> coroutineScope.launch { state.close() }
            else -> navController.popBackStack()
        }
    }

    // The dialogs below are composed after the drawer, so they draw over both the drawer and the
    // page.
    ModalNavigationDrawer(
        drawerContent = { ProductsNavigationContent(state, navController) },
        drawerState = state,
        content = { ProductPageContent(navController, state) }
    )

    //region Show Or Hide Dialog
    if (vm.isShowBasketSheet.value) InvoiceBasketCard(vm)
    if (vm.isShowCheckStockDialog.value) { CheckStockDialog(navController = navController) }
    if (vm.isShowChangeGroupPricesDialog.value) { ChangeGroupPricesDialog() }
    if (vm.isShowDeleteProductAlertDialog.value) { DeleteItemsDialog() }

    if (vm.showChangeCatDialog.value) {
        // Picking a category moves the selected products into it and closes the dialog. Cancel
        // only closes it.
        ChangeCatSelectedItemsDialog(
            categories = vm.productCategories.collectAsState().value,
            onCancel = { vm.showChangeCatDialog.value = false },
            onSelectCategory = {
                vm.changeGroupSelectedProductItems(it)
                vm.showChangeCatDialog.value = false
            }
        )
    }

    if (vm.isShowOrderByDialog.value) { OrderByDialog() }
    if (vm.isShowModeDialog.value) { DisplayShowDialog() }
    if (vm.isShowImportExcelDialog.value) { ImportExcelDialog() }
    // Selected items are grouped by productCat before export. For example, two items in category A
    // and one in B give a map with A holding 2 items and B holding 1.
    if (vm.isShowSlctdPrdsExportExcelDialog.value) {
        PrintProductsDialog(
            isPdf = false,
            slctdProducts = vm.selectedProductItems.groupBy { it.productCat }
        )
    }
    if (vm.isShowSlctdPrdsExportPdfDialog.value) {
        PrintProductsDialog(
            isPdf = true,
            slctdProducts = vm.selectedProductItems.groupBy { it.productCat }
        )
    }

    // These whole-list exports pass no slctdProducts, unlike the two selected-item exports above.
    if (vm.isShowExportExcelDialog.value) { PrintProductsDialog(isPdf = false) }
    if (vm.isShowExportPdfDialog.value) { PrintProductsDialog(isPdf = true) }

    // Because of the else-if, the category manager is hidden while the add/edit sheet is open. It
    // shows again when the sheet closes, provided showCategoriesManager is still true.
    if (vm.isShowAddCatSheet.value) {
        EditCategoryBottomSheet(
            cat = vm.editCat.value,
            allCats = vm.productCategories.collectAsState().value,
            onClose = {
                vm.isShowAddCatSheet.value = false
                if (it) {
                    // A null editCat means a new category was added rather than an existing one
                    // edited, so only that case shows the snackbar. editCat is then cleared and
                    // search() reloads the list.
                    if (vm.editCat.value == null) { vm.showSnack("دسته بندی بعد از افزودن کالا/ خدمت نمایش داده می شود!") }
                    vm.editCat.value = null
                    vm.search()
                } else vm.editCat.value = null
            },
        )
    } else if (vm.showCategoriesManager.value) { CategoriesManage() }

}

@Composable
private fun ProductPageContent(
    navController: NavController,
    state: DrawerState,
    vm: AllProductsScreenVM = hiltViewModel()
) {
    // The content lambda receives the Scaffold's inner padding and passes it on to
    // ContentProducts.
    Scaffold(
        topBar = { AllProductTopBar(navController = navController, state = state) },
        bottomBar = { if (vm.basket.isNotEmpty()) SelectInvoiceBottomBar() else AllPrdBottomBar(navController) },
        snackbarHost = { SnackbarHost(hostState = vm.snackbarHostState) },
        content = { ContentProducts(it, navController) },
    )
}

@Composable
private fun ContentProducts(values: PaddingValues, controller: NavController) {
    // The Scaffold padding is applied here so the search bar and list are not drawn under the top
    // or bottom bar.
    Column(
        modifier = Modifier.padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SearchBar()
        SelectBoxBar()
        ProductsList(controller)
    }
}

@Composable
private fun SearchBar(vm: AllProductsScreenVM = hiltViewModel()) {
    // Typing only updates searchWord. search() runs when the user presses done or when a barcode
    // scan sets the word, which triggers a search at once.
    WaveSearchBar(
        value = vm.searchWord.value,
        searchIcon = { BarcodeButton { vm.searchWord.value = it; vm.search() } },
        onDone = { vm.search() },
        onValueChange = { vm.searchWord.value = it }
    )
}

@Composable
fun SelectBoxBar(vm: AllProductsScreenVM = hiltViewModel()) {
    // The bar is composed only while checkbox selection mode is on. With no items selected it
    // shows just the "selected" label and a count of 0.
    if (vm.isShowCheckBox.value) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the label and count take the space left over after the buttons.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text("انتخاب شده ها:")
                Text(" ${vm.selectedProductItems.size}", fontWeight = FontWeight.Bold)
            }
            // The four action buttons animate in once at least one item is selected. This one
            // turns checkbox mode off, which hides the whole bar.
            WaveAnimatedContent(targetState = vm.selectedProductItems.isNotEmpty(), isHorizontal = true) {
                if (it) TextButton(
                    onClick = { vm.isShowCheckBox.value = false },
                    modifier = Modifier.weight(1f),
                    content = { CheckIcon() }
                )
            }
            // This opens DeleteItemsDialog, which acts on selectedProductItems.
            WaveAnimatedContent(targetState = vm.selectedProductItems.isNotEmpty(), isHorizontal = true) {
                if (it) IconButton(
                    onClick = { vm.isShowDeleteProductAlertDialog.value = true },
                    modifier = Modifier.weight(1f),
                    content = { Icon(Icons.Rounded.Delete, "حذف") }
                )
            }
            WaveAnimatedContent(targetState = vm.selectedProductItems.isNotEmpty(), isHorizontal = true) {
                if (it) IconButton(
                    onClick = { vm.showChangeCatDialog.value = true },
                    modifier = Modifier.weight(1f),
                    content = { Icon(Icons.Rounded.DriveFileMove, "انتقال به دسته") }
                )
            }
            // This opens ChangeGroupPricesDialog for the current selection.
            WaveAnimatedContent(targetState = vm.selectedProductItems.isNotEmpty(), isHorizontal = true) {
                if (it) IconButton(
                    onClick = { vm.isShowChangeGroupPricesDialog.value = true },
                    modifier = Modifier.weight(1f),
                    content = { Icon(Icons.Rounded.PriceChange, "تغییر قیمت") }
                )
            }
        }
    }
}

/**مربوط به آیتم های انتخاب شده */
@Composable
private fun DeleteItemsDialog(vm: AllProductsScreenVM = hiltViewModel()) {
    // If the selection is empty when the dialog is composed, the flag is cleared and nothing is
    // drawn, so the dialog drops out on the next recomposition.
    if (vm.selectedProductItems.isEmpty()) {
        vm.isShowDeleteProductAlertDialog.value = false
        return
    }
    val context = LocalContext.current
    // Confirming removes the selected items, using the context, and then closes the dialog.
    // Dismissing only clears the flag.
    RemoveDialog(
        title = "حذف انتخاب شده ها",
        text = "محصولات انتخاب شده حذف شوند؟\n" +
                "نکته: با حذف هر کالا ورودی/ خروجی های ثبت شده مربوط به آن نیز حذف می شوند اما در فاکتورها تغییری ایجاد نمی شود.",
        onCloseClick = { vm.isShowDeleteProductAlertDialog.value = false },
        onConfirmClick = { vm.removeSelectedProductItems(context); vm.isShowDeleteProductAlertDialog.value = false }
    )
}
