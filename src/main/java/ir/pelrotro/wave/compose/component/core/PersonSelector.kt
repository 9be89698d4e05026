/*
 * Lets a screen pick a single customer. The row's button starts the customers' list for a result,
 * and the launcher callback loads the returned id from the database and passes it to
 * onPersonChanged. The × button passes null instead. The caller holds the pick and feeds it back
 * as selected, and navController is not read here. loadCustomer and toCustomer are also used by
 * PersonsSelector.
 */
package ir.pelrotro.wave.compose.component.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity

/** The customers' list picks one person; the row shows the pick ("همه" when none) and clears it. */
@Composable
fun PersonSelector(selected: Customer?, navController: NavController, onPersonChanged: (Customer?) -> Unit) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A missing data intent and a missing extra both become -1. The next line treats -1 as no
        // pick, so a cancelled list leaves the selection unchanged.
        val id = it.data?.getIntExtra("customerID", -1) ?: -1
        if (it.resultCode == Activity.RESULT_OK && id != -1) onPersonChanged(loadCustomer(context, id))
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text("طرف حساب:")
        TextButton(onClick = { launcher.launch(Intent(context, AllCustomersActivity::class.java).putExtra("getcustomer", true)) }) {
            Text(selected?.showName ?: "همه")
        }
        if (selected != null) TextButton(onClick = { onPersonChanged(null) }) { Text("×") }
    }
}

internal fun loadCustomer(context: Context, id: Int): Customer? {
    // Opens a connection for each lookup and closes it before the mapping. A customer the adapter
    // doesn't return becomes null.
    val db = DBAdapter(context).open()
    val c = db.getCustomer(id)
    db.close()
    return c?.let { toCustomer(it) }
}

internal fun toCustomer(c: obj_customer) = Customer(
    id = c.id.toLong(), subscriptCode = c.subscriptCode, name = c.name, showName = c.showName, tel1 = c.tel1, tel2 = c.tel2,
    buyer = c.isBuyer, seller = c.isSeller, visitor = c.isVisitor, frst_cash = c.frst_cash
)
