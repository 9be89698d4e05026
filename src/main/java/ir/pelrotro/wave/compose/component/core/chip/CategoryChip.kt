/*
 * Renders a category as a filter chip, using the category's icon color for the border when it has
 * one. The caller owns selection through slctd, and a click hands the category back.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.component.core.CategoryIcon
import ir.pelrotro.wave.compose.model.common.Category

@Composable
fun CategoryChip(
    modifier: Modifier = Modifier,
    cat: Category?,
    slctd: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null,
    onClick: (category: Category) -> Unit = {},
) {
    // A null category draws nothing.
    if (cat != null) {
        val color = cat.iconColor?.let { Color(it) }
        val shape = RoundedCornerShape(24.dp)
        // iconColor is optional; without it the border keeps the default filter chip border
        // colors.
        val border = if (color == null) {
            FilterChipDefaults.filterChipBorder(enabled = true, selected = slctd)
        } else {
            FilterChipDefaults.filterChipBorder(
                enabled = true, selected = slctd, borderColor = color
            )
        }
        // No chip colors are passed here, so the icon and label keep the default filter chip
        // colors.
        FilterChip(
            selected = slctd,
            onClick = { onClick(cat) },
            label = {
                Text(text = cat.name)
            },
            modifier = modifier,
            leadingIcon = { CategoryIcon(slctdCat = cat) },
            trailingIcon = trailingIcon,
            shape = shape,
            border = border,
        )
    }
}
