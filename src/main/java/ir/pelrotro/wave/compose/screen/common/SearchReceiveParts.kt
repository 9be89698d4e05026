package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelrotro.wave.R
import androidx.compose.runtime.collectAsState
import androidx.compose.material3.Text
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.page.receive.ReceiveEdit
import ir.pelrotro.wave.compose.page.receive.ReceivesPageVM
import ir.pelrotro.wave.compose.component.receive.all.ReceiveItem as ReceiveCard

/** The top bar's Excel button, shown while there are results. */
@Composable
fun SearchReceiveTopBarAction(screenVM: ReceivesScreenVM) {
    if (screenVM.receiveList.collectAsState().value.isNotEmpty())
        IconButton(onClick = { screenVM.isShowExcelReportdialog.value = true }) { Icon(painterResource(R.drawable.ic_export_excel), "اکسل") }
}

/** The cheque-status button of the search card: it opens the status dialog and names the chosen statuses. */
internal fun receiveButtonOnClick(vm: ReceivesScreenVM) = SearchReceiveCardCheckCategoryDialog(vm)

internal fun receiveButtonContent(context: Context, names: List<String>, vm: ReceivesScreenVM): @Composable RowScope.() -> Unit = {
    val list = context.resources.getStringArray(R.array.chk_status)
    Text(vm.selectedChkStatuses.joinToString(" ,") { list[it] }.ifEmpty { "همه" })
}

internal fun receiveSegmentOnChange(vm: ReceivesScreenVM) = SearchReceiveCardCalcDateMode(vm)

/** The sums of the found receipts above the list: total, cash and cheques. */
@Composable
fun SearchReceiveItemHeader(screenVM: ReceivesScreenVM) {
    val sums = screenVM.sums.collectAsState().value
    Text("جمع: ${sums[2]}   نقد: ${sums[0]}  چک: ${sums[1]}")
}

/** One found receipt; editing opens the old add/edit screen, whose result reruns the search. */
@Composable
fun ReceiveItem(
    receive: ReceiveWithCardAndCat,
    context: Context,
    newFileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    vm: ReceivesPageVM,
    svm: ReceivesScreenVM,
    navController: NavController,
) = ReceiveCard(
    receive = receive,
    onStatusChanged = { vm.changeStatus(receive.receive, it) },
    onRemove = { vm.remove(receive.receive) },
    onEditClick = { ReceiveEdit(context, receive, newFileLauncher) }
)
