/*
 * Shows a filtered list of Receive records and keeps it in step with a view model. The view
 * model's repository is created lazily, and its search re-runs whenever a filter argument changes.
 * While a search is running, nothing is drawn. Each row can open an edit screen through an
 * activity-result launcher, and that launcher's callback repeats the same search. Status changes
 * and removals go straight to the view model. SumReceives is a separate collapsible row that shows
 * the total, cash and cheque sums, with a help dialog.
 */
package ir.pelrotro.wave.compose.page.receive

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.receive.all.ReceiveItem
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository

/**
 * The default view model key is only fromDate followed by toDate, so each date range gets its own
 * instance while other filters share it; with both null the key is "nullnull".
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReceivePage(
    navController: NavController,
    isRec: Int? = null,
    showType: Int = Receive.CHECKandNAGHD,
    fromDate: String? = null,
    toDate: String? = null,
    chequeStatus: Int? = null,
    vm: ReceivesPageVM = viewModel(key = "$fromDate$toDate"),
) {
    val context = LocalContext.current

    // The repository is built only once per view model instance, and later recompositions reuse
    // it; it is set during composition, before the LaunchedEffect below runs its search.
    if (vm.receiveRepository == null)
        vm.receiveRepository = ReceiveRepository(
            context,
            AppModule.provideAppDatabase(context).reciveDbDAO()
        )

    // A change to any of the three keys restarts the search; showType 1 with chequeStatus null,
    // for example, gives the key "1/null".
    LaunchedEffect(key1 = isRec, "$showType/$chequeStatus", "$fromDate$toDate") {
        vm.search(isRec, showType, fromDate, toDate, chequeStatus)
    }

    // While inSearch is true the function returns early, so the list state, launcher and items
    // below are not composed in that pass.
    if (vm.inSearch.collectAsState().value)
        return

    val receives by vm.receiveList.collectAsState()
    // Reload the list when returning from the edit screen
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code and returned data are ignored, so any return from the launched
            // activity re-runs the search with the current filters.
            vm.search(isRec, showType, fromDate, toDate, chequeStatus)
        }

    // An empty result shows only the not-found message, so the header is not shown either.
    if (receives.isEmpty())
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            NotFound(text = "چیزی پیدا نشد!")
        }
    else
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            val state = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state,
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header and footer are extra items, so list entry i sits at lazy index i + 1.
                item {
                    ReceivePageHeader(vm)
                }
                // Keys from ReceivePageKey must be unique within the list; stable keys let
                // animateItemPlacement animate rows moving after a status change or removal.
                items(
                    count = receives.size,
                    key = { i: Int -> ReceivePageKey(receives[i]) },
                ) { i ->
                    val cat = receives[i]
                    ReceiveItem(
                        modifier = Modifier.animateItemPlacement(),
                        receive = cat,
                        onEditClick = {
                            ReceiveEdit(context, cat, launcher)
                        },
                        onStatusChanged = { vm.changeStatus(cat.receive, it) },
                        onRemove = { vm.remove(cat.receive) }
                    )
                }
                item {
                    ReceivePageFooter()
                }
            }
            // derivedStateOf recomposes only when the boolean flips, not on every scroll pixel;
            // the button appears once the header item has scrolled out of view.
            val showFabUp by remember { derivedStateOf { state.firstVisibleItemIndex > 0 } }
            ScrollToTopButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                showFabUp = showFabUp,
                listState = state
            )
        }
}

/**
 * Expects at least three entries: index 0 cash, 1 cheque and 2 total, and fewer throws an index
 * error. isExpanded survives configuration changes through rememberSaveable, but showHelp does
 * not.
 */
@Composable
fun SumReceives(sums: Array<String>) {
    val total = sums[2]
    val sumMoney = sums[0]
    val sumCheque = sums[1]
    var isExpanded: Boolean by rememberSaveable { mutableStateOf(false) }
    var showHelp: Boolean by remember { mutableStateOf(false) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.clickable { isExpanded = !isExpanded }
    ) {
        Text(text = "جمع: $total")
        AnimatedVisibility(visible = isExpanded) {
            val spaces = "   "
            Text(text = spaces + "نقد: $sumMoney" + "  " + "چک: $sumCheque")
        }

        // The arrow points up while expanded and down while collapsed, tracking the same flag the
        // row toggles.
        WaveAnimatedContent(isExpanded, reverse = true) { expanded ->
            Icon(
                if (expanded) Icons.Rounded.KeyboardArrowUp else Icons.Rounded.KeyboardArrowDown,
                contentDescription = null
            )
        }
        Icon(Icons.Rounded.Help, contentDescription = "راهنما", modifier = Modifier.clickable {
            showHelp = true
        })
    }
    if (showHelp)
        HelpDialog(
            text = "در این قسمت، همه چک های بازگشتی و مسترد شده ها نیز جمع شده اند."
        ) {
            // Dismissing the dialog clears showHelp, which removes it on the next recomposition.
            showHelp = false
        }
}
