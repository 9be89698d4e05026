/*
 * Builds a product filter one pick at a time. Each trip to the products' list returns one product
 * id. The callback loads that product, maps it to the compose Product model and hands selected
 * plus the new product to onProductsChanged. The caller keeps the list and passes it back in, and
 * × replaces it with an empty list.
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
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.InvoicePart.Activity.AllProductsActivity

/** Adds products picked from the products' list to the selection; "همه" when none, × clears. */
@Composable
fun ProductsSelector(selected: List<Product>, onProductsChanged: (MutableList<Product>) -> Unit) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { r ->
        val id = r.data?.getLongExtra("prdID", -1L) ?: -1L
        // Drops cancelled results, results without prdID, and ids already in selected. This means
        // picking a product that is already chosen adds nothing.
        if (r.resultCode != Activity.RESULT_OK || id == -1L || selected.any { it.id == id }) return@rememberLauncherForActivityResult
        val db = DBAdapter(context).open()
        val p = db.getProduct(id)
        db.close()
        // The new list keeps the picking order. A null vahed becomes an empty unit, and pcat_id is
        // widened to Long.
        if (p != null) onProductsChanged((selected + Product(
            id = p.id, name = p.name, imgAddress = p.img_adrs, desc = p.desc, unit = p.vahed ?: "", pcat_id = p.pcat_id.toLong(),
            barcode = p.barcode, shortcode = p.shortcode, secondaryUnit = p.secondaryUnit, secUnitEquivalentOrgUnit = p.secUnitEquivalentOrgUnit, p_type = p.p_type
        )).toMutableList())
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text("کالا:")
        TextButton(onClick = { launcher.launch(Intent(context, AllProductsActivity::class.java).putExtra("getprd_srvc", true)) }) {
            Text(if (selected.isEmpty()) "همه" else selected.joinToString("، ") { it.name })
        }
        if (selected.isNotEmpty()) TextButton(onClick = { onProductsChanged(mutableListOf()) }) { Text("×") }
    }
}
