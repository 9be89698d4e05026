package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.theme.mowjBg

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
    when {
        // Checked before emptiness, so a list that is still empty during loading shows the spinner
        // instead of the not-found message.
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
                NotFound(text = "\u0686\u06cc\u0632\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f!")
            }
        }
        else -> {
            // Only this branch applies the scaffold's paddingValues. The other two branches use
            // fixed dp padding instead.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.mowjBg(true)),
                contentAlignment = Alignment.CenterStart,
            ) {
                LazyColumn(Modifier.fillMaxSize()) {
                    // Fixed items use constant keys so they keep their identity when the row count
                    // changes.
                    item(key = "repInfo") { RepInfoItem(vm) }
                    item(key = "summary") { SummaryItem(vm) }
                    item(key = "header") { HeaderItem(vm) }

                    val resultList = vm.resultList
                    // Row keys are the Int positions, so they cannot clash with the String keys of
                    // the fixed items around them. A row's key follows its position, not its data,
                    // so reordering the list reuses rows by index.
                    itemsIndexed(
                        resultList,
                        key = { index, _ -> index },
                    ) { index, item -> ContentBuyAndSellItemContent(index, item, vm) }

                    // Footer and description come after every row, so they appear only once the
                    // list has been scrolled to the end.
                    item(key = "footer") { FooterItem(vm) }
                    item(key = "desc") { BuyAndSellDescription() }
                }
            }
        }
    }
}
