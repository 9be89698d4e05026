/*
 * Lists the transactions found through TransactionScreenVM and hosts the dialogs that act on them.
 * An optional category id goes to the view model first, and the search starts once that filter is
 * ready; results and cards arrive as state flows. The selection is the view model's
 * selectedResult: a long press on a row toggles it, and while anything is selected a plain tap
 * toggles too. Each dialog is shown by a boolean state in the view model, and the action dialogs
 * clear it before running their action.
 */
package ir.pelrotro.wave.compose.screen.personal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.TransactionChangeAccountDialog
import ir.pelrotro.wave.compose.component.core.TransactionChangeCatDialog
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.chip.CardChip
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.component.transaction.TransactionTopBar
import ir.pelrotro.wave.compose.component.transaction.TransitionSearchCard
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.util.ExcelExport

/**
 * Route "AllTransaction?catID=": the money movements of the chosen period (this month at first),
 * of the category catID when one is given; search, select (long press), delete, share, re-card,
 * re-categorise and Excel.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun TransactionScreen(navController: NavController, catId: Int?, vm: TransactionScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    // A null, zero or negative catId means no category filter and passes null; otherwise the id
    // goes as a string, e.g. 7 becomes "7".
    LaunchedEffect(catId) { vm.setCategories(catId?.takeIf { it > 0 }?.toString()) }
    val cats by vm.selectedCats.collectAsState()
    // the category filter is read from the view model when the search starts, so a given catID
    // waits for its category to load
    LaunchedEffect(cats) { if (catId == null || catId <= 0 || cats != null) vm.search() }
    val result by vm.searchResult.collectAsState()
    val cards by vm.cardList.collectAsState()

    Scaffold(
        topBar = { TransactionTopBar(navController, vm) },
        floatingActionButton = {
            FloatingActionButton(onClick = { vm.showSearchCard.value = true }) { Icon(Icons.Default.Search, "جستجو") }
        }
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            if (result.isEmpty()) NotFound(title = "چیزی پیدا نشد!")
            else LazyColumn(Modifier.fillMaxSize()) {
                // Keys join the transaction's type and id, so rows of different types that share
                // an id get different keys.
                items(result, key = { it.transaction.type + it.transaction.id }) { t ->
                    TransactionRow(t, t in vm.selectedResult, vm.selectedResult.isNotEmpty()) {
                        // The same list decides each row's tick and whether plain taps select.
                        if (t in vm.selectedResult) vm.selectedResult.remove(t) else vm.selectedResult.add(t)
                    }
                }
            }
            if (vm.showSearchCard.value) TransitionSearchCard(navController, vm)
        }
    }

    if (vm.showConfirmDeleteDialog.value)
        RemoveDialog("حذف", "تراکنش های انتخاب شده حذف شوند؟", { vm.showConfirmDeleteDialog.value = false }) {
            vm.showConfirmDeleteDialog.value = false
            vm.deleteSelectedItems(context)
        }
    if (vm.isShowChangeGroup.value)
        // The category dialog reports a picked id, which is fetched into selectedCategory; a null
        // id is ignored.
        TransactionChangeCatDialog({ vm.isShowChangeGroup.value = false }, vm.selectedCategory.value,
            { id -> id?.let { vm.fetchCategoryById(it.toLong()) } }) {
            vm.isShowChangeGroup.value = false
            vm.updateTransactionCategory(context)
        }
    if (vm.isShowChangeAccount.value)
        // A picked card goes straight into selectedCard; confirming then applies it to the
        // selected transactions.
        TransactionChangeAccountDialog({ vm.isShowChangeAccount.value = false }, vm.selectedCard.value, cards, navController,
            { vm.selectedCard.value = it }) {
            vm.isShowChangeAccount.value = false
            vm.updateTransactionAccount(context)
        }
    if (vm.isShowExcelReportdialog.value)
        WaveFilePickerDialog(onCloseClick = { vm.isShowExcelReportdialog.value = false }) { title, uri, open ->
            vm.isShowExcelReportdialog.value = false
            // The whole current result is exported, not only the selection. The file is opened
            // only if the export returned true, opening was asked for and a uri was given.
            if (ExcelExport().Report2ExcelTranss(context, title, result, uri) && open && uri != null) openExcelFile(context, uri)
        }
    if (vm.showDialogAccount.value)
        AlertDialog(
            onDismissRequest = { vm.showDialogAccount.value = false },
            confirmButton = { TextButton({ vm.showDialogAccount.value = false }) { Text("تایید") } },
            text = {
                FlowRow {
                    // Chips toggle cards in selectedCards, which is separate from the transaction
                    // selection.
                    cards.forEach { c ->
                        CardChip(card = c, slctd = c in vm.selectedCards) {
                            if (it in vm.selectedCards) vm.selectedCards.remove(it) else vm.selectedCards.add(it)
                        }
                    }
                }
            })
}

/**
 * Draws one transaction as a card: signed amount and category, then card name (or a fixed wallet
 * label) with date, then any non-blank description. A long press always toggles selection; a plain
 * tap toggles only while selecting.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TransactionRow(t: AnyTransactionWithCardAndCat, selected: Boolean, selecting: Boolean, onSelect: () -> Unit) {
    // A type ending in "-" shows a minus; any other type shows a plus.
    val sign = if (t.transaction.type.endsWith("-")) "-" else "+"
    WaveCard(
        Modifier.fillMaxWidth().padding(6.dp)
            .combinedClickable(onClick = { if (selecting) onSelect() }, onLongClick = onSelect)
    ) {
        Column(Modifier.padding(8.dp)) {
            Text((if (selected) "✓ " else "") + sign + Extra.seRaghmBandi(t.transaction.price) + "  " + t.category.name)
            Text("${t.card?.name ?: "کیف پول"} - ${Extra.Milady2Persian(t.transaction.f_date)}")
            t.transaction.desc?.takeIf { it.isNotBlank() }?.let { Text(it) }
        }
    }
}
