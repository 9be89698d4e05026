package ir.pelrotro.wave.compose.page.receive

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.AccountingPart.activity.adds.AddReciveActivity
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

/** The sums of the listed receipts above the list. */
@Composable
fun ReceivePageHeader(vm: ReceivesPageVM) = SumReceives(vm.sums.collectAsState().value)

/** Room below the last receipt, so the scroll button does not cover it. */
@Composable
fun ReceivePageFooter() = Spacer(Modifier.height(60.dp))

fun ReceivePageKey(receive: ReceiveWithCardAndCat): Any = receive.receive.id!!

/** Opens the receipt in the old add/edit screen; its result goes to the launcher. */
fun ReceiveEdit(context: Context, receive: ReceiveWithCardAndCat, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    val old = DBAdapter(context).run { open(); getRecive(receive.receive.id!!).also { close() } }
    launcher.launch(Intent(context, AddReciveActivity::class.java).putExtra("isnew", false).putExtra("objrcv", old))
}
