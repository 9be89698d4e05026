/*
 * Builds the side-drawer menu of the all-products screen, where each entry either sets a state
 * flag on AllProductsScreenVM or navigates through the given NavController. The entries that show
 * dialogs only set a VM flag to true, and nothing here sets any of them back to false. The first
 * five entries close the drawer in a coroutine before acting. The zero-stock, import, export,
 * print and category entries leave it open. Three dividers split the list into four groups. The VM
 * defaults to a Hilt instance, so a caller can pass its own to share state with the screen.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.FolderCopy
import androidx.compose.material.icons.rounded.List
import androidx.compose.material.icons.rounded.LiveHelp
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.ShoppingCartCheckout
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.material3.Divider
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveItemDrawer
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM
import kotlinx.coroutines.launch

@Composable
fun ProductsNavigationContent(
    drawerState: DrawerState,
    navController: NavController,
    screenVM: AllProductsScreenVM = hiltViewModel(),
) {

    // Setting is built from the current Context and supplies the persisted flag that gates the
    // zero-stock entry below.
    val setting = Setting(LocalContext.current)

    ModalDrawerSheet(modifier = Modifier.fillMaxHeight()) {

        // drawerState.close() is a suspending animation, so it needs a coroutine scope, and this
        // one is remembered across recompositions. Each close is launched, not awaited, so the
        // flag or navigation that follows runs at once while the drawer is still animating shut.
        val scope = rememberCoroutineScope()

        // The scroll lets every entry be reached when the list is taller than the screen.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {

            WaveItemDrawer(
                title = "اجناس با موجودی کم",
                icon = Icons.Rounded.ShoppingCartCheckout,
                onClick = {
                    scope.launch { drawerState.close() }
                    screenVM.isShowCheckStockDialog.value = true
                }
            )

            WaveItemDrawer(
                title = "تغییر گروهی قیمت",
                icon = Icons.Rounded.Add,
                onClick = {
                    scope.launch { drawerState.close() }
                    screenVM.isShowChangeGroupPricesDialog.value = true
                }
            )

            // The route string "warehouseValueReport" must match a destination registered with
            // this NavController's graph, or navigate throws.
            WaveItemDrawer(
                title = "تحلیل موجودی انبار",
                icon = Icons.Rounded.AttachMoney,
                onClick = {
                    scope.launch { drawerState.close() }
                    navController.navigate("warehouseValueReport")
                }
            )


            // Separates the report and price actions from the sorting and display settings.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.8.dp,
                color = MaterialTheme.colorScheme.primary
            )


            // The title shows the current sort in parentheses, chosen from orderByProduct's int
            // value. Only 5823, 4230 and 4232 have their own labels. Any other value, such as 0,
            // falls back to the else label. The value is read during composition, so the title
            // follows changes made by the order-by dialog.
            WaveItemDrawer(
                title = "مرتب سازی(${
                    when (screenVM.orderByProduct.intValue) {
                        5823 -> "الفبا"
                        4230 -> "کد محصول"
                        4232 -> "موجودی محصول"
                        else -> "جدید بودن"
                    }
                })",
                icon = Icons.Rounded.Sort,
                onClick = {
                    scope.launch { drawerState.close() }
                    screenVM.isShowOrderByDialog.value = true
                }
            )

            // Flips prdShowMode between two values: 12 becomes 11, 11 becomes 12, and any other
            // value, such as 0, becomes 12.
            WaveItemDrawer(
                title = "نمایش کاتالوگی/لیست محصولات",
                icon = Icons.Rounded.List,
                onClick = {
                    scope.launch { drawerState.close() }
                    screenVM.prdShowMode.intValue = if (screenVM.prdShowMode.intValue == 12) 11 else 12
                }
            )

            WaveAnimatedContent(screenVM.showZeroStock.value, isVertical = true) {
                // The zero-stock item shows only while the saved flag is unset; tapping it sets
                // the flag, so once dismissed it stays hidden on later openings even
                // when showZeroStock is true.
                if (!setting.getAllProductsNavDrawerZeroStockViewShownState()) {
                    // zeroAmountProducts counts the loaded products with no stock.
                    val zeroAmount = screenVM.zeroAmountProducts.size.toString()
                    // The title puts the count first. For example, three stockless products give a
                    // title starting with 3.
                    WaveItemDrawer(
                        title = "$zeroAmount کالا بدون موجودی",
                        icon = Icons.Rounded.LiveHelp,
                        onClick = { setting.setAllProductsNavDrawerZeroStockViewShownState() }
                    )
                }
            }

            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.8.dp,
                color = MaterialTheme.colorScheme.primary
            )

            // The import and export entries use the same ic_export_excel drawable, so only their
            // titles tell them apart.
            WaveItemDrawer(
                title = "ورودی اکسل",
                icon = painterResource(R.drawable.ic_export_excel),
                onClick = { screenVM.isShowImportExcelDialog.value = true }
            )


            WaveItemDrawer(
                title = "خروجی اکسل",
                icon = painterResource(R.drawable.ic_export_excel),
                onClick = { screenVM.isShowExportExcelDialog.value = true }
            )

            WaveItemDrawer(
                title = "چاپ و PDF",
                icon = Icons.Rounded.Print,
                onClick = { screenVM.isShowExportPdfDialog.value = true }
            )

            // Separates the file actions from category management.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 0.8.dp,
                color = MaterialTheme.colorScheme.primary
            )

            WaveItemDrawer(
                title = "مدیریت دسته‌بندی ها",
                icon = Icons.Rounded.FolderCopy,
                onClick = { screenVM.showCategoriesManager.value = true }
            )


        }

    }
}
