/*
 * Builds a screen that reports product and service purchases and sales from the state held in
 * BuyAndSellReportVM. The bars and buttons only flip flags on the view model, and those flags show
 * or hide the search card, the file-picker dialog and the printer dialog. The list, header, rows
 * and footer all read the view model's results, sums and displayType: each adds the date, title
 * and fee cells only when displayType is "detail". getHtmlNormalPrint renders the same rows into
 * an asset HTML template by replacing placeholder tokens, then hides the detail-only columns. On
 * first composition the screen loads cards and, if given, selects one product.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.dialog.PrinterDialog
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.FilterAlt
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Sort
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.theme.mowjBg
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Divider
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.businessReports.TableCell
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import android.content.Context
import android.os.Environment
import ir.pelrotro.wave.Other.Extra.AsharDasti
import ir.pelrotro.wave.Other.Extra.Milady2Persian
import ir.pelrotro.wave.Other.Extra.convertToBase64Logo
import ir.pelrotro.wave.Other.Extra.readFromAssets
import ir.pelrotro.wave.Other.Extra.seRaghmBandi
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity

// Buy and sell report screen: scaffold with top and bottom bars, the factor search card,
// the file picker and printer dialogs, and the effect that loads cards and the given product.
@Composable
fun BuyAndSellReport(
    product: Long?,
    navController: NavController,
    vm: BuyAndSellReportVM = hiltViewModel(),
) {
    // The context is captured once here and handed to the Excel save handler and to
    // addOpponentToPrinter, which both run outside composition.
    val context = LocalContext.current

    // Back does not pop a single screen: it pops to the graph's start destination with inclusive
    // false, so every entry above the start destination is removed and the start destination stays
    // visible.
    Scaffold(
        topBar = {
            SimpleTopBarNew(title = "خرید و فروش کالا/خدمات", onBackClick = {
                navController.popBackStack(
                    navController.graph.findStartDestination().id,
                    false
                )
            })
        }, bottomBar = {
            BuyAndSellBottomBar {
                // The bottom bar's add button is wired to open the search card, the same effect as
                // its filter icon.
                vm.isShowFactorSearchCad.value = true

            }
        }, content = buyAndSellReportLambda1)

    // The search card is drawn after the Scaffold, so it sits on top of the report; FabButtons
    // clears this flag once a search has been started.
    if (vm.isShowFactorSearchCad.value) {
        SearchBuyAndSellCard(navController)
    }

    // The dialog exists only while showExcelCard is true; closing it resets the flag, and
    // WaveAnimatedContent animates between the two states.
    WaveAnimatedContent(targetState = vm.showExcelCard.value) {
        if (it) {
            WaveFilePickerDialog(
                onCloseClick = {
                    vm.showExcelCard.value = false
                }, onConfirmClick = ExcelSaveHandler(context, vm)
            )
        }
    }

    WaveAnimatedContent(targetState = vm.showPrinterCard.value) {
        if (it) {
            // Of the three values the dialog passes on confirm, only the printer is used; the
            // trailing false is a positional argument of PrinterDialog.
            PrinterDialog(onCloseClick = {
                vm.showPrinterCard.value = false

            }, onConfirmClick = { printer, _, _ ->
                vm.addOpponentToPrinter(context, printer)

            }, false)
        }
    }

    // Keyed on Unit, this runs once when the screen enters composition, not again on
    // recomposition, so a later change to product does not reload anything.
    LaunchedEffect(Unit) {
        vm.getAllCards()
        // A null product leaves the selection as it was; a given id replaces it with that product.
        product?.let {
            vm.setProducts(listOf(it))

        }

    }
}

// Runs the search and closes the search card.
@Composable
internal fun FabButtons(viewModel: BuyAndSellReportVM = hiltViewModel()) {
    // search() is called before the card is hidden, so the search starts with the filters the card
    // still holds.
    FloatingActionButton(onClick = {
        viewModel.search()
        viewModel.isShowFactorSearchCad.value = false
    }) {
        Icon(Icons.Default.Search, "Finding")
    }
}

/**
 * The filter icon opens the search card, the sort icon reruns search() with the current filters,
 * and the last two icons raise the Excel and printer dialogs through their view-model flags.
 */
@Composable
fun BuyAndSellBottomBar(
    screenVm: BuyAndSellReportVM = hiltViewModel(),
    onAddClick:()->Unit
) {
    BottomAppBar(
        actions = {
            IconButton(onClick = { screenVm.isShowFactorSearchCad.value = true }) {
                Icon(Icons.Default.FilterAlt,"")
            }
            IconButton(onClick = { screenVm.search() }) {
                Icon(Icons.Default.Sort,"")
            }
            IconButton(onClick = { screenVm.showExcelCard.value = true }, content = buyAndSellReportLambda4)
            IconButton(onClick = { screenVm.showPrinterCard.value = true }, content = buyAndSellReportLambda5)
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddClick) {
                Icon(Icons.Default.Add,"")
            }
        }
    )
}

/**
 * Shows a progress indicator while loading, a not-found message when there are
 * no results, or else the report list.
 */
@Composable
fun ContentBuyAndSell(
    paddingValues: PaddingValues,
    vm: BuyAndSellReportVM = hiltViewModel(),
) {
    val context = LocalContext.current
    // Branch order matters: isProgress is checked first, so while loading an empty list still
    // shows the spinner, and NotFound appears only when loading has finished with no results. Only
    // the list branch applies the Scaffold's paddingValues.
    when {
        vm.isProgress.value -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .background(MaterialTheme.mowjBg(true)),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
        }
        vm.resultList.isEmpty() -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.mowjBg(true))
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                NotFound(title = "\u0686\u06cc\u0632\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f!")
            }
        }
        else -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.mowjBg(true)),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The rows sit between fixed items, report info, summary and header above, footer
                // and description below, each with its own string key.
                LazyColumn(Modifier.fillMaxSize()) {
                    item(key = "repInfo") { ReportInfo(vm) }
                    item(key = "summary") { Summary(vm) }
                    item(key = "header") { Header(vm) }

                    val resultList = vm.resultList
                    // Row keys are list positions, so after a new search the same key is reused
                    // for a different record. Integer keys cannot clash with the string keys of
                    // the fixed items.
                    itemsIndexed(
                        resultList,
                        key = { index, _ -> index },
                    ) { index, item -> Item(item, index, vm) }

                    item(key = "footer") { Footer(vm) }
                    item(key = "desc") { Desc() }
                }
            }
        }
    }
}

@Composable
private fun Footer(vm: BuyAndSellReportVM) {
    // Footer cells follow the same column order as Header and Item: number, product, then the
    // detail-only date and title, amount, detail-only fee, and the price total.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(.3f))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TableCell("", modifier = Modifier.weight(.5f))
        TableCell("", modifier = Modifier.weight(2f))
        // In detail mode the sum label sits in the title column; in sum mode there is no cell for
        // it, so the totals follow the product column directly.
        if (vm.displayType.value == "detail") {
            TableCell("", modifier = Modifier.weight(2f))
            TableCell("جمع", modifier = Modifier.weight(2f))
        }

        // The amount total is a Double formatted with vm.df before seRaghmBandi, while the price
        // total is passed as a Long.
        TableCell(Extra.seRaghmBandi(vm.df.format(vm.totalAmountSum.doubleValue)), modifier = Modifier.weight(2f))
        if (vm.displayType.value == "detail") {
            TableCell("", modifier = Modifier.weight(2f))
        }
        TableCell(Extra.seRaghmBandi(vm.totalPriceSum.longValue), modifier = Modifier.weight(2f))

    }

}


@Composable
private fun Item(i: ReportProductUsed, index: Int, vm: BuyAndSellReportVM) {
    // A new formatter is built on each composition of every row, using the KEYS.Decimal_3 pattern
    // with English symbols so the formatted digits do not depend on the device locale.
    val df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    val context = LocalContext.current
    // An amount that does not parse counts as 0 and gets the normal background; only a negative
    // value is tinted, for example "-2" gives -2.0, which is below 0.
    val bg = if ((i.amount.toDoubleOrNull() ?: .0) >= .0)
        MaterialTheme.colorScheme.onPrimary
    else
        MaterialTheme.colorScheme.secondaryContainer.copy(alpha = .2f)

    // Tapping a row opens AddInvoiceActivity with the "VIEW MODE" flag and the row's factor id;
    // rows whose factorID is null ignore the tap.
    Row(
        modifier = Modifier.background(bg)
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .clickable(onClick = {
                i.factorID?.let { factorID ->
                    val intent = Intent(context, AddInvoiceActivity::class.java)
                    intent.putExtra("VIEW MODE", true)
                    intent.putExtra("factororeditid", factorID)
                    context.startActivity(intent)
                }
            }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Row numbers start at 1 and follow list position, not any record id.
        TableCell("${index + 1}", modifier = Modifier.weight(.7f))
        // A productID of -1 gets a fixed label; any other row shows title, falls back to name,
        // then to an empty string.
        val t = when (i.productID) {
            -1L -> {
                "محصول تعریف نشده"
            }

            else -> {
                i.title ?: i.name ?: ""
            }
        }
        TableCell(t, modifier = Modifier.weight(2f))
        if (vm.displayType.value == "detail") {
            TableCell(i.getDatePersian(), modifier = Modifier.weight(2f))
            TableCell(i.getTitleDetail(), modifier = Modifier.weight(2f))
        }
        // Detail mode shows the raw amount string, while sum mode formats totalAmount. Suffixes:
        // the unit padded with spaces when not null, a star when callInInventory is 0, and the
        // secondary unit in parentheses when calcSecUnit() is not empty. For example, amount "3",
        // unit "kg", callInInventory 0 and no secondary unit gives the formatted 3, then " kg ",
        // then "*".
        if (vm.displayType.value == "detail") {
            TableCell(
                Extra.seRaghmBandi(i.amount, true) + " " + (if (i.unit == null) "" else " ${i.unit} ") + (if (i.callInInventory != 0) "" else "*") + (if (i.calcSecUnit() == "") "" else " (${i.calcSecUnit()}) "), modifier = Modifier.weight(2f)
            )
        } else {
            TableCell(
                Extra.seRaghmBandi(
                    df.format(i.totalAmount),
                    true
                ) + " " + (if (i.unit == null) "" else " ${i.unit} ") + (if (i.callInInventory != 0) "" else "*") + (if (i.calcSecUnit() == "") "" else " (${i.calcSecUnit()}) "), modifier = Modifier.weight(2f)
            )
        }

        if (vm.displayType.value == "detail") {

            TableCell(Extra.seRaghmBandi(i.fee), modifier = Modifier.weight(2f))
        }
        // totalPrice appears only when displayType is exactly "sum"; any other value, "detail"
        // included, shows the per-row price.
        if (vm.displayType.value == "sum") {
            TableCell(
                Extra.seRaghmBandi(i.totalPrice),
                modifier = Modifier.weight(2f)
            )
        } else {
            TableCell(
                Extra.seRaghmBandi(i.price),
                modifier = Modifier.weight(2f)
            )
        }
    }

    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 0.5.dp,
        color = MaterialTheme.colorScheme.primary
    )
}

@Composable
fun Header(vm: BuyAndSellReportVM) {
    // The detail-only date and title headings and the fee heading are added under the same
    // conditions, and in the same positions, as the cells in Item, so the headings line up with
    // row cells.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(0.4f))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TableCell(
            "",
            modifier = Modifier.weight(0.7f),
        )
        TableCell(
            "محصول",
            modifier = Modifier.weight(2f),
        )
        if (vm.displayType.value == "detail") {
            TableCell(
                "تاریخ",
                modifier = Modifier.weight(2f),
            )
            TableCell(
                "عنوان",
                modifier = Modifier.weight(2f),
            )
        }
        TableCell(
            "مقدار",
            modifier = Modifier.weight(2f),
        )
        if (vm.displayType.value == "detail") {
            TableCell(
                "فی",
                modifier = Modifier.weight(2f),
            )
        }
        TableCell(
            "مبلغ",
            modifier = Modifier.weight(2f),
        )
    }
    // The thick divider marks the end of the header, while each row uses a 0.5 dp divider.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 2.dp,
        color = MaterialTheme.colorScheme.primary,
    )
}
/**
 * Cells are written from price to row number, the reverse of the on-screen order. The result is
 * the template with every placeholder filled in.
 */
@Throws(Exception::class)
fun getHtmlNormalPrint(
    context: Context,
    fishPrinter: Boolean,
    vm: BuyAndSellReportVM
): String {
    var out = StringBuilder()

    // Incremented before each row is written, so the first row prints 1.
    var numberOfRows = 0
    var factorRows = ""
    var df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    // In detail mode the amount cell uses AsharDasti on the raw amount; in sum mode it formats
    // totalAmount with df. A star is added unless callInInventory is exactly 1.
    vm.resultList.forEach { rpt ->
        numberOfRows++

        factorRows += """
            <tr class="rows" align="center">
                <td  id="priceCol" class="rows" >${if (vm.displayType.value == "detail") seRaghmBandi(rpt.price) else seRaghmBandi(rpt.totalPrice)}</td>
                <td  id="feeCol" class="rows" >${seRaghmBandi(rpt.fee)}</td>
                <td  id="amountCol" class="rows" >${seRaghmBandi(
            if (vm.displayType.value == "detail")
                AsharDasti(rpt.amount)
            else
                df.format(rpt.totalAmount)
        )}${rpt.unit ?: ""}${if (rpt.callInInventory == 1) "" else "*"}${if (rpt.calcSecUnit().isNotBlank()) " (${rpt.calcSecUnit()})" else ""}</td>
                <td id="titleCol" class="rows" >${rpt.getTitleDetail()}</td>
                <td id="date" class="rows">${rpt.getDatePersian()}</td>
                <td class="rows">${if (rpt.productID == -1L) "محصول تعریف نشده" else (rpt.title ?: rpt.name ?: "")}</td>
                <td class="rows">$numberOfRows</td>
                </tr>
        """.trimIndent()
    }
    // One totals row follows all the data rows: fee, date, product and number cells are left
    // blank, and the title cell holds the label.
    factorRows += """
        <tr class="rows" align="center">
                    <td  id="priceCol" class="rows" >${seRaghmBandi(vm.totalPriceSum.longValue)}</td>
                    <td  id="feeCol" class="rows" ></td>
                    <td  id="amountCol" class="rows" >${seRaghmBandi(df.format(vm.totalAmountSum.doubleValue))}</td>
                    <td id="titleCol" class="rows" >جمع</td>
                    <td id="date" class="rows"></td>
                    <td class="rows"></td>
                    <td class="rows"></td>
                    </tr>
    """.trimIndent()


    try {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
    } catch (ex: Exception) {

    }
    // The visitor is found from the first result row's visitorID among selectedVisitors; if
    // several match, the last one wins.
    var visitorName = ""
    if (vm.resultList[0].visitorID != null) {
        vm.selectedVisitors.forEach { customer ->
            if (customer.id == vm.resultList[0].visitorID)
                visitorName = " (ویزیتور:${customer.showName}) "
        }
    }
    // The template's placeholders are replaced one at a time below. Rows must go in before the
    // column-hiding step, because that step rewrites the id attributes inside them.
    var factorSkeleton = readFromAssets(context, "prdused_lst_temp.html")
    val setting = Setting(context)
    var accountCardOrBank = ""

    // cardAccountReportsID of -1 skips this block. Values of 4 or more are reduced by 4, and the
    // card is added only if the result is 2 or more: 6 becomes 2 and shows the card, 5 becomes 1
    // and does not, 3 stays 3 and does.
    if (setting.cardAccountReportsID != -1) {
        var cardAccountVariant = setting.cardAccountReportsID
        if (cardAccountVariant >= 4) cardAccountVariant -= 4
        if (cardAccountVariant >= 2) {
            val cc = setting.cardAccountID
            if (cc != -1)
                // The card whose id, converted to Int, equals cardAccountID supplies its name and
                // card number; if several match, the last one wins.
                vm.allCards.forEach {
                    if (it.id?.toInt() == cc)
                        accountCardOrBank = "${it.name} ${it.card_number}"
                }
        }
    }
    val decodedLogo = convertToBase64Logo(context)
    factorSkeleton=factorSkeleton.replace("**factorImage**", decodedLogo)
    factorSkeleton=factorSkeleton.replace("**shopName**", setting.shopName)
   factorSkeleton=factorSkeleton.replace("**factorRows**", factorRows.toString())
    // Products and customers are listed by name, or replaced by a fixed phrase when their list is
    // empty, followed by the report date from Milady2Persian, the visitor text, a line break and
    // the card text.
    val productDesc =
        "ریزگزارش ${if (vm.productSelected.isEmpty()) " همه محصولات " else vm.productSelected.map { it?.name }.joinToString()}-${if (vm.customers.isEmpty()) "همه طرف حساب ها" else vm.customers.map { customer -> customer?.showName }.joinToString()} تنظیم گزارش: ${Milady2Persian(true, true)} - $visitorName<br>" +
                accountCardOrBank
    factorSkeleton=factorSkeleton.replace("**factorBothDesc**", productDesc)

    // The quotes and letters in these patterns contain no special regex characters, so each id
    // attribute is matched literally in the template and in every inserted row. Detail mode
    // removes the attribute; sum mode replaces it with display:none, which hides the whole column,
    // the totals row included.
    factorSkeleton=factorSkeleton.replace(("id=\"titleCol\"").toRegex(), if (vm.displayType.value == "detail") "" else "style=\"display:none\"")
   factorSkeleton= factorSkeleton.replace(("id=\"date\"").toRegex(), if (vm.displayType.value == "detail") "" else "style=\"display:none\"")
    factorSkeleton=factorSkeleton.replace(("id=\"feeCol\"").toRegex(), if (vm.displayType.value == "detail") "" else "style=\"display:none\"")

    // The builder is cleared and then holds only the filled template.
    out.clear()
    out.append(factorSkeleton)
    // Receipt printing uses fishPrintSize and a 40% image, while normal printing uses printSize
    // and 15%. The border is fixed at 1px, and the margin comes from the print settings.
    val size = if (fishPrinter) setting.fishPrintSize else setting.printSize
    return out.toString()
        .replace("**BORDERSIZE**", "1px")
        .replace("**FontSize**", "" + size + "px")
        .replace("**marginSize**", "" + setting.printMargin + "px")
        .replace("**ImgSize**", if (fishPrinter) "40%" else "15%")
}
