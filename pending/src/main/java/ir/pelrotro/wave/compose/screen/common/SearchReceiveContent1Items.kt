/*
 * Builds one row of a lazy receive list from its index by rendering the receive at that position
 * with ReceiveItem. Each handler is a separate callable object bound to that same receive. The
 * click handler uses the context, launcher and page view model, the sum handler uses the screen
 * view model, and navigation uses the nav controller.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.receive.all.ReceiveItem
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.page.receive.ReceivesPageVM

@OptIn(ExperimentalFoundationApi::class)
class SearchReceiveContent1Items(private val list: List<ReceiveWithCardAndCat>,
                                 private val context: Context,
                                 private val launcher: ManagedActivityResultLauncher<*, *>,
                                 private val pageVM: ReceivesPageVM,
                                 private val screenVM: ReceivesScreenVM,
                                 private val navController: NavController,
    ) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        // The index supplied by the lazy list must lie within the bounds of list, or this lookup
        // throws.
        val receive = list[p2]
        ReceiveItem(
                receive = receive,
                onClick = SearchReceiveItemOnClick(
                        context,
                        receive,
                        launcher,
                        pageVM
                ),
                onSum = SearchReceiveItemOnSum(
                        screenVM,
                        receive
                ),
                navigate = SearchReceiveItemOnNavigate(navController, receive),
            modifier = with(p1) { Modifier.animateItemPlacement() },
                )
    }
    
}
