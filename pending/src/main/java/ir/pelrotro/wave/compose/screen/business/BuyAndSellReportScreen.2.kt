package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.FilterAlt
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Sort
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

// Runs the search and closes the search card.
@Composable
private fun FabButtons(viewModel: BuyAndSellReportVM = hiltViewModel()) {
    FloatingActionButton(onClick = {
        viewModel.search()
        viewModel.isShowFactorSearchCad.value = false
    }) {
        Icon(Icons.Default.Search, "Finding")
    }
}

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
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddClick) {
                Icon(Icons.Default.Add,"")
            }
        }
    )
}
