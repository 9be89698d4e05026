/*
 * Supplies a dropdown item's label: the category's pcat_name, filling the width and aligned to the
 * start edge, which is the right side inside the menu's Rtl scope.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.compose.model.business.ProductCat

class CategoryItemText(private val category: ProductCat): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            category.pcat_name,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )
    }
}
