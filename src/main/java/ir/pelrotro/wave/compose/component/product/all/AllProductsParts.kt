/*
 * Composables of the products screen: the top and bottom bars, the basket bar and sheet, the
 * product list grouped by category, and dialogs for low stock, moving to a category, group price
 * changes, display mode, sort order, print/PDF and Excel export, and Excel import. They share
 * AllProductsScreenVM state. Boolean flags on the view model such as isShowBasketSheet or
 * isShowOrderByDialog are set false by a dialog to close itself. Export and import share
 * excelColumns: export writes it as row 0 and then one row per product, and readProductsExcel
 * skips that row and reads cells by column index.
 */
package ir.pelrotro.wave.compose.component.product.all

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material.icons.rounded.ShoppingBasket
import androidx.compose.material.icons.rounded.Straighten
import androidx.compose.material.icons.rounded.SwapVert
import androidx.compose.material.icons.rounded.Warehouse
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ProductCategoryIcon
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.navigation.ProductRoutes
import ir.pelrotro.wave.compose.navigation.ReportRoutes
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM
import ir.pelrotro.wave.compose.screen.business.ChecklistRtlIcon
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM.Companion.BuySaleType
import kotlinx.coroutines.launch
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.DataFormatter
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity
import android.content.Intent

@Composable
fun AllProductTopBar(navController: NavController, state: DrawerState, vm: AllProductsScreenVM = hiltViewModel()) {
    // DrawerState.open is a suspend call, so the menu button launches it in a coroutine scope tied
    // to this composable.
    val scope = rememberCoroutineScope()
    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton({ scope.launch { state.open() } }) { Icon(Icons.Rounded.Menu, "منو") }
        Text("کالا و خدمات", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        // Flips selection mode; ProductsList reads isShowCheckBox to decide whether each product
        // row gets a checkbox.
        IconButton({ vm.isShowCheckBox.value = !vm.isShowCheckBox.value }, content = ChecklistRtlIcon)
        IconButton({ navController.popBackStack() }) { Icon(Icons.Rounded.ArrowForward, "بازگشت") }
    }
}

@Composable
fun AllPrdBottomBar(navController: NavController) = BottomAppBar(
    actions = {
        IconButton({ navController.navigate(ProductRoutes.InputOutputProduct) }) { Icon(Icons.Rounded.SwapVert, "ورود و خروج کالا") }
        IconButton({ navController.navigate(ProductRoutes.ProductUnit) }) { Icon(Icons.Rounded.Straighten, "واحدها") }
        IconButton({ navController.navigate(ReportRoutes.warehouseValueReport) }) { Icon(Icons.Rounded.Warehouse, "ارزش انبار") }
    },
    floatingActionButton = {
        FloatingActionButton({ navController.navigate(ProductRoutes.AddNewProduct) }) { Icon(Icons.Rounded.Add, "کالای جدید") }
    }
)

/** Shown instead of AllPrdBottomBar while the basket holds something. */
@Composable
fun SelectInvoiceBottomBar(vm: AllProductsScreenVM = hiltViewModel()) = BottomAppBar(
    actions = { Text("سبد: ${vm.basket.size} قلم", Modifier.padding(horizontal = 12.dp)) },
    floatingActionButton = {
        ExtendedFloatingActionButton({ vm.isShowBasketSheet.value = true }) {
            // No content description here, because the Text beside the icon in the same button
            // already names the action.
            Icon(Icons.Rounded.ShoppingBasket, null)
            Text("ثبت فاکتور")
        }
    }
)

/** The basket and its turning into a new sell or buy invoice (AddInvoiceActivity reads "basket"). */
@Composable
fun InvoiceBasketCard(vm: AllProductsScreenVM) {
    val context = LocalContext.current
    // Builds a map from product id to product so each basket entry can find its name and units;
    // products not in the current list are missing from it.
    val products = vm.products.collectAsState().value.associateBy { it.product.id }
    // The sell flag goes into the "issellfactor" extra: 1 for a sell invoice, 0 for a buy invoice.
    // The sheet is closed before the activity starts.
    val toInvoice = { sell: Int ->
        vm.isShowBasketSheet.value = false
        context.startActivity(Intent(context, AddInvoiceActivity::class.java).putExtra("isnew", true)
            .putExtra("issellfactor", sell).putExtra("factorfrombasket", true))
    }
    BottomCard(onDismiss = { vm.isShowBasketSheet.value = false }, actions = {
        TextButton({ toInvoice(1) }) { Text("فاکتور فروش") }
        TextButton({ toInvoice(0) }) { Text("فاکتور خرید") }
        TextButton({ vm.clearBasket(); vm.isShowBasketSheet.value = false }) { Text("خالی کردن سبد") }
    }) {
        // Each basket entry maps an id to a pair: first is the amount in the main unit, second the
        // amount in the secondary unit. Example: (5, 2) with unit "box" and secondaryUnit "pcs"
        // shows "name: 5 box + 2 pcs". With second 0 only "5 box" shows. If the product is not
        // found, the id stands in for the name and the units are empty.
        vm.basket.forEach { (id, n) ->
            val p = products[id]?.product
            Text("${p?.name ?: id}: ${n.first} ${p?.unit ?: ""}" + if (n.second > 0) " + ${n.second} ${p?.secondaryUnit}" else "")
        }
    }
}

/** Products (not services) whose stock is at or under their LessInventory. */
@Composable
fun CheckStockDialog(navController: NavController, vm: AllProductsScreenVM = hiltViewModel()) {
    // Only items of type TYPE_PRD count. Stock is parsed as a double and anything unparseable
    // counts as 0.0. Example: stock "3" with lessInventory 5 is listed, and so is stock ""
    // whenever lessInventory is 0 or more.
    val low = vm.products.collectAsState().value.filter {
        it.product.p_type == Product.TYPE_PRD && (it.stock.toDoubleOrNull() ?: 0.0) <= it.product.lessInventory
    }
    val close = { vm.isShowCheckStockDialog.value = false }
    AlertDialog(onDismissRequest = close, confirmButton = { TextButton(close) { Text("بستن") } },
        title = { Text("اجناس با موجودی کم") },
        text = {
            if (low.isEmpty()) Text("کالایی با موجودی کم نیست.")
            LazyColumn {
                items(low) {
                    Text("${it.product.name}: ${Extra.seRaghmBandi(it.stock)} ${it.product.unit}", Modifier.fillMaxWidth().clickable {
                        // Closes this dialog first, then opens the product editor for that product
                        // through the "?id=" argument.
                        close(); navController.navigate(ProductRoutes.AddNewProduct + "?id=${it.product.id}")
                    }.padding(8.dp))
                }
            }
        })
}

/**
 * No confirm button: a tap on a row reports the category at once, and the caller decides whether
 * the dialog closes.
 */
@Composable
fun ChangeCatSelectedItemsDialog(categories: List<ProductCat>, onCancel: () -> Unit, onSelectCategory: (ProductCat) -> Unit) =
    AlertDialog(onDismissRequest = onCancel, confirmButton = {}, dismissButton = { TextButton(onCancel) { Text("انصراف") } },
        title = { Text("انتقال به دسته") },
        text = {
            LazyColumn {
                items(categories) { c ->
                    Row(Modifier.fillMaxWidth().clickable { onSelectCategory(c) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        ProductCategoryIcon(cat = c)
                        Text(c.pcat_name, Modifier.padding(horizontal = 7.dp))
                    }
                }
            }
        })

/** Raises or lowers sell and/or buy prices by a percent or an amount, for all or one category. */
@Composable
fun ChangeGroupPricesDialog(vm: AllProductsScreenVM = hiltViewModel()) {
    // These values live only while the dialog is in composition, so every opening starts from
    // increase, percent, sell, empty amount and round "0".
    var increase by remember { mutableStateOf(true) }
    var percent by remember { mutableStateOf(true) }
    var type by remember { mutableStateOf(BuySaleType.SELL) }
    var amount by remember { mutableStateOf("") }
    var round by remember { mutableStateOf("0") }
    // A null category stands for all categories, as the button label "همه" shows.
    var cat by remember { mutableStateOf<ProductCat?>(null) }
    var pickCat by remember { mutableStateOf(false) }
    val close = { vm.isShowChangeGroupPricesDialog.value = false }
    val number = KeyboardOptions(keyboardType = KeyboardType.Number)
    AlertDialog(onDismissRequest = close, dismissButton = { TextButton(close) { Text("انصراف") } },
        confirmButton = {
            TextButton({
                // amount.toInt() runs only when the button is enabled, which needs amount to parse
                // as an Int. A round that does not parse becomes 0. Example: increase, percent,
                // amount "10", sell, no category passes (true, true, 10, SELL, 0, null).
                vm.changeGroupPrices(increase, percent, amount.toInt(), type, round.toIntOrNull() ?: 0, cat); close()
            }, enabled = amount.toIntOrNull() != null) { Text("اعمال") }
        },
        title = { Text("تغییر گروهی قیمت") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row {
                    WaveRadioButton(selected = increase, title = "افزایش", onClick = { increase = true })
                    WaveRadioButton(selected = !increase, title = "کاهش", onClick = { increase = false })
                }
                Row {
                    WaveRadioButton(selected = percent, title = "درصد", onClick = { percent = true })
                    WaveRadioButton(selected = !percent, title = "مبلغ", onClick = { percent = false })
                }
                Row {
                    // SALE_BUY is the third choice and applies the change to both sell and buy
                    // prices.
                    listOf(BuySaleType.SELL to "فروش", BuySaleType.BUY to "خرید", BuySaleType.SALE_BUY to "هر دو").forEach { (t, title) ->
                        WaveRadioButton(selected = type == t, title = title, onClick = { type = t })
                    }
                }
                WaveTextField(amount, { amount = it }, label = { Text(if (percent) "درصد" else "مبلغ") }, keyboardOptions = number)
                WaveTextField(round, { round = it }, label = { Text("گرد کردن (تعداد صفر)") }, keyboardOptions = number)
                TextButton({ pickCat = true }) { Text("دسته: ${cat?.pcat_name ?: "همه"}") }
            }
        })
    // The category picker is drawn outside the AlertDialog and is collected only while it is open.
    // Picking sets cat and closes the picker; cancel keeps the previous cat.
    if (pickCat) ChangeCatSelectedItemsDialog(vm.productCategories.collectAsState().value, { pickCat = false }) { cat = it; pickCat = false }
}

/**
 * A tap on an option calls onSelect and then onClose, so one tap both applies the choice and
 * closes the dialog.
 */
@Composable
private fun ChoiceDialog(title: String, options: List<Pair<Int, String>>, selected: Int, onClose: () -> Unit, onSelect: (Int) -> Unit) =
    AlertDialog(onDismissRequest = onClose, confirmButton = {}, title = { Text(title) }, text = {
        Column { options.forEach { (v, t) -> WaveRadioButton(selected = v == selected, title = t, onClick = { onSelect(v); onClose() }) } }
    })

/** List or catalogue (Setting prd_show_mode 11 or 12). */
@Composable
fun DisplayShowDialog(vm: AllProductsScreenVM = hiltViewModel()) {
    val setting = Setting(LocalContext.current)
    // The choice goes both to the view model, which ProductsList reads directly, and to Setting.
    // No reload is needed because only the item layout changes.
    ChoiceDialog("نحوه نمایش", listOf(11 to "لیست", 12 to "کاتالوگ"), vm.prdShowMode.intValue, { vm.isShowModeDialog.value = false }) {
        vm.prdShowMode.intValue = it; setting.prdShowMode = it
    }
}

/** The order codes of ProductRepository.findAllProductsWithCatAndPrice (any other code: newest first). */
@Composable
fun OrderByDialog(vm: AllProductsScreenVM = hiltViewModel()) {
    val setting = Setting(LocalContext.current)
    ChoiceDialog("مرتب سازی", listOf(5823 to "الفبا", 4230 to "کد محصول", 4232 to "موجودی محصول", 0 to "جدید بودن"),
        vm.orderByProduct.intValue, { vm.isShowOrderByDialog.value = false }) {
        // Unlike the display mode, a new order code needs vm.search() so the products are fetched
        // again in that order.
        vm.orderByProduct.intValue = it; setting.prdOrderMode = it; vm.search()
    }
}

/** The products grouped by category (a category's header folds it); checkboxes in selection mode. */
@Composable
fun ProductsList(navController: NavController, vm: AllProductsScreenVM = hiltViewModel()) {
    val products = vm.products.collectAsState().value
    // Holds the ids of unfolded categories, with null for uncategorised. It starts with every
    // category present. It is remembered on products.isEmpty(), so it resets only when the list
    // turns empty or non-empty. A category that first appears later starts folded.
    val open = remember(products.isEmpty()) { mutableStateOf(products.map { it.productCat?.id }.distinct()) }
    // NotFound is drawn above the LazyColumn, which is then empty.
    if (products.isEmpty()) NotFound(title = "کالایی پیدا نشد!")
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // groupBy keeps the order in which categories first appear, so the query's sort order also
        // decides the order of the groups.
        products.groupBy { it.productCat }.forEach { entry ->
            item(key = "cat${entry.key?.id}") {
                // The header key is "cat" plus the id, giving "catnull" for uncategorised.
                // Clicking a header opens the category sheet only for a real category; for null it
                // clears editCat and keeps the sheet closed.
                ProductCategoryItem(entry, open) { vm.editCat.value = entry.key; vm.isShowAddCatSheet.value = entry.key != null }
            }
            // Items are keyed by product id, so an id must not appear twice in the list.
            if (entry.key?.id in open.value) items(entry.value, key = { it.product.id }) { p ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The checkbox state is membership in selectedProductItems; ticking adds the
                    // item and unticking removes it.
                    if (vm.isShowCheckBox.value) Checkbox(p in vm.selectedProductItems, { if (it) vm.selectedProductItems.add(p) else vm.selectedProductItems.remove(p) })
                    // Mode 12 is the catalogue; any other value gets the list layout.
                    if (vm.prdShowMode.intValue == 12) ProductGridItemWithCat(Modifier.weight(1f), navController, p, isPrimary = true)
                    else ProductListItemWithCat(Modifier.weight(1f), navController, p, isPrimary = true)
                }
            }
        }
    }
}

/**
 * Among the prices of the given type, the one with the lowest price_level wins; with none it gives
 * "0". Example: SELL prices at levels 2 and 1 give the level 1 price. It is used for both the SELL
 * and the BUY column.
 */
private fun sellPrice(p: ProductWithCatAndPrice, type: String) =
    p.prices?.filter { it.price_type == type }?.minByOrNull { it.price_level }?.price_price ?: "0"

/** Columns of the products' Excel file, written by export and read back by import. */
private val excelColumns = listOf("ردیف", "کد", "نام", "واحد", "موجودی", "قیمت فروش", "قیمت خرید", "دسته")

/**
 * Excel (file picker, then an .xls of the products) or print/PDF (the system print service) of the
 * given products, else of the whole list.
 */
@Composable
fun PrintProductsDialog(isPdf: Boolean, slctdProducts: Map<ProductCat?, List<ProductWithCatAndPrice>>? = null, vm: AllProductsScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    // Given products are flattened in the map's iteration order; with no map the whole current
    // list is used.
    val products = slctdProducts?.values?.flatten() ?: vm.products.collectAsState().value
    // The first column is a 1-based row number. A missing shortcode or category becomes an empty
    // string, so every row has all eight cells.
    val rows = products.mapIndexed { i, p ->
        listOf("${i + 1}", p.product.shortcode ?: "", p.product.name, p.product.unit, p.stock, sellPrice(p, "SELL"), sellPrice(p, "BUY"), p.productCat?.pcat_name ?: "")
    }
    // Both the whole-list flag and the selected-products flag of the chosen kind are cleared, so
    // the dialog closes whichever path opened it.
    val close = {
        if (isPdf) { vm.isShowExportPdfDialog.value = false; vm.isShowSlctdPrdsExportPdfDialog.value = false }
        else { vm.isShowExportExcelDialog.value = false; vm.isShowSlctdPrdsExportExcelDialog.value = false }
    }
    // The print branch builds its HTML only on tap. The Excel branch makes a right-to-left sheet
    // named by the title, or "products" if the title is blank, writes the header and then the
    // rows, saves only when a uri was picked, and shows a snackbar either way.
    if (isPdf) AlertDialog(onDismissRequest = close, dismissButton = { TextButton(close) { Text("انصراف") } },
        title = { Text("چاپ و PDF") }, text = { Text("${products.size} کالا") },
        confirmButton = {
            TextButton({
                // Row 0 is the header, and every cell passes through Html.escapeHtml, so a name
                // containing < or & prints as text inside the right-to-left table.
                val html = (listOf(excelColumns) + rows).joinToString("", "<html dir=\"rtl\"><body><table border=\"1\">", "</table></body></html>") { r ->
                    r.joinToString("", "<tr>", "</tr>") { "<td>${android.text.Html.escapeHtml(it)}</td>" }
                }
                // The context is cast to Activity, so this dialog must be hosted directly in an
                // Activity.
                Extra.NormalPrinter(html, context as Activity, "products", false)
                close()
            }) { Text("چاپ") }
        })
    else WaveFilePickerDialog(onCloseClick = close, onConfirmClick = { title, uri, _ ->
        val book = HSSFWorkbook()
        val sheet = book.createSheet(title.ifBlank { "products" }).apply { isRightToLeft = true }
        (listOf(excelColumns) + rows).forEachIndexed { i, r -> sheet.createRow(i).let { row -> r.forEachIndexed { j, v -> row.createCell(j).setCellValue(v) } } }
        uri?.let { context.contentResolver.openOutputStream(it)?.use { out -> book.write(out) } }
        vm.showSnack(if (uri != null) "فایل اکسل ذخیره شد" else "فایلی انتخاب نشد")
        close()
    })
}

/** Adds the rows of an .xls in the export's columns as new products; the free-plan product limit holds. */
@Composable
fun ImportExcelDialog(vm: AllProductsScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    val close = { vm.isShowImportExcelDialog.value = false }
    // The launcher must be registered during composition. Its result closes the dialog first and
    // imports only when a file was chosen; a cancelled pick gives null and just closes.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        close()
        if (uri != null) vm.importProducts(context, uri)
    }
    // The picker is filtered to application/vnd.ms-excel because HSSFWorkbook reads only the
    // binary .xls format, not .xlsx.
    AlertDialog(onDismissRequest = close, dismissButton = { TextButton(close) { Text("انصراف") } },
        title = { Text("ورودی اکسل") },
        text = { Text("ستون‌ها به ترتیب: " + excelColumns.joinToString("، ")) },
        confirmButton = { TextButton({ picker.launch(arrayOf("application/vnd.ms-excel")) }) { Text("انتخاب فایل") } })
}

/** Reads the export's columns from the first sheet (header row skipped); for AllProductsScreenVM.importProducts. */
internal fun readProductsExcel(input: java.io.InputStream): List<Pair<Product, List<ProductPrice>>> =
    HSSFWorkbook(input).getSheetAt(0).drop(1).mapNotNull { row ->
        val cell = { i: Int -> row.getCell(i)?.let { c -> Extra.FaArNum2EnNum(DataFormatter().formatCellValue(c)) } ?: "" }
        // Cells are read as their displayed text, with Persian or Arabic digits turned into Latin
        // ones; a missing cell reads as "". Rows with a blank name (column 2) are dropped. Stock
        // is parsed as a double and truncated, so "12.7" gives 12 and text gives 0. Blank prices
        // become "0". price_prd_id is 0 on both prices.
        if (cell(2).isBlank()) null
        else Product(name = cell(2), imgAddress = null, desc = null, unit = cell(3), frst_Inventory = cell(4).toDoubleOrNull()?.toLong() ?: 0,
            barcode = null, shortcode = cell(1), secondaryUnit = null, secUnitEquivalentOrgUnit = null) to
            listOf(ProductPrice(price_prd_id = 0, price_price = cell(5).ifBlank { "0" }, price_type = "SELL"),
                ProductPrice(price_prd_id = 0, price_price = cell(6).ifBlank { "0" }, price_type = "BUY"))
    }
