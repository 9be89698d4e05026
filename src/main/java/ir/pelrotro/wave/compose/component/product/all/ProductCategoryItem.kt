/*
 * Draws the header of one product category group: the category icon and name, then a faint divider
 * ending in a chevron. The optional shared MutableState holds the ids of the expanded categories.
 * A click adds or removes this entry's key id in that list, and the chevron's rotation depends on
 * whether the id is in it. When state is null, the title shows no count, the chevron is never
 * turned, and both kinds of click call onLongClick.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.core.ProductCategoryIcon
import ir.pelrotro.wave.compose.component.core.rotateAnimation
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

/**
 * A null key stands for products without a category: it uses a fixed fallback label and a null id,
 * and that null id can still be added to the expanded list like any other id.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun ProductCategoryItem(
    pair: Map.Entry<ProductCat?, List<ProductWithCatAndPrice>>,
    state: MutableState<List<Long?>>?,
    onLongClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .combinedClickable(
                // Toggles this category's id in the open list; without a list, a click acts as a long click
                onClick = {
                    if (state != null) {
                        // A new list is built and assigned, not changed in place, so the state
                        // gets a new value that Compose can observe. For example, [3] with key id
                        // 5 becomes [3, 5], and a second click gives [3] again.
                        state.value = state.value.toMutableList().apply {
                            if (state.value.contains(pair.key?.id)) remove(pair.key?.id) else add(pair.key?.id)
                        }
                    } else onLongClick()
                },
                onLongClick = onLongClick,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            ProductCategoryIcon(
                cat = pair.key
            )
            Spacer(modifier = Modifier.width(4.dp))
            // With state, the title adds the product count, so four products give "Name (4)". A
            // null key or a null pcat_name falls back to the fixed label.
            Text(
                text = if (state == null) pair.key?.pcat_name ?: "کالاهای تعریف شده"
                else "${pair.key?.pcat_name ?: "کالاهای تعریف شده"} (${pair.value.size})",
                modifier = Modifier.padding(horizontal = 7.dp),
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) lets the divider fill whatever width the chevron leaves.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                thickness = 1.dp,
                color = DividerDefaults.color.copy(alpha = .3f),
            )
            // rotateAnimation gets true only while this id is in the expanded list, with -90f as
            // the angle to use.
            Icon(
                imageVector = Icons.Rounded.ChevronLeft,
                contentDescription = "expand",
                modifier = Modifier.rotate(
                    rotateAnimation(
                        state != null && state.value?.contains(pair.key?.id) == true,
                        -90f
                    )
                ),
                tint = LocalContentColor.current.copy(alpha = .3f)
            )
        }
    }
}
