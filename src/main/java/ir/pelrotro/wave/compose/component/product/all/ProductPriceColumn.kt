/*
 * Draws a product's prices as a padded column of Counter rows, with the second row present only
 * when the product has a secondary unit. The isPrimary flag chooses which theme color each row
 * gets, so the two rows always use opposite colors.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

class ProductPriceColumn(
    private val isPrimary: Boolean,
    private val prod: ProductWithCatAndPrice,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(6.dp),
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // For example, isPrimary true gives this row primary and the secondary-unit row
            // secondary.
            val color = if (isPrimary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
            // The last argument false marks this as the main row, while the optional second row
            // passes true.
            Counter(prod, color, Modifier.fillMaxWidth(),false)
            if (prod.product.secondaryUnit != null) {
                val unitColor = if (!isPrimary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
                Counter(prod, unitColor, Modifier.fillMaxWidth(),true)
            }
        }
    }
}
