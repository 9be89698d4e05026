/*
 * Picks customers like PersonSelector but deals in lists. enableMultiSelection decides whether the
 * customers' list is asked for several entries ("getcustomers") or one ("getcustomer"). The
 * callback turns whatever comes back into a new mutable list for onPersonsChanged. × sends an
 * empty list, which the row shows as "همه".
 */
package ir.pelrotro.wave.compose.component.core

import android.app.Activity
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
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity

/** Picks one or (enableMultiSelection) several customers from the customers' list; "همه" when none. */
@Composable
fun PersonsSelector(
    selected: List<Customer>,
    enableMultiSelection: Boolean,
    navController: NavController,
    onPersonsChanged: (MutableList<Customer>) -> Unit
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { r ->
        if (r.resultCode != Activity.RESULT_OK || r.data == null) return@rememberLauncherForActivityResult
        val many = r.data!!.getParcelableArrayListExtra<obj_customer>("customers")
        // A parcelable "customers" list takes priority. Without it, the single customerID is
        // loaded instead. An id the database doesn't return gives an empty list through
        // listOfNotNull, and that empty list still replaces the current selection.
        val picked = many?.map { toCustomer(it) } ?: listOfNotNull(loadCustomer(context, r.data!!.getIntExtra("customerID", -1)))
        onPersonsChanged(picked.toMutableList())
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text("طرف حساب:")
        TextButton(onClick = {
            launcher.launch(Intent(context, AllCustomersActivity::class.java).putExtra(if (enableMultiSelection) "getcustomers" else "getcustomer", true))
        }) { Text(if (selected.isEmpty()) "همه" else selected.joinToString("، ") { it.showName ?: "" }) }
        if (selected.isNotEmpty()) TextButton(onClick = { onPersonsChanged(mutableListOf()) }) { Text("×") }
    }
}
