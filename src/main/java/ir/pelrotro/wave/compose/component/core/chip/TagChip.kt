/*
 * Renders a tag as a rounded filter chip with a tag icon and its name, passing the whole tag back
 * on click.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tag as TagIcon
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.model.common.Tag

/**
 * slctd defaults to true, so the chip shows as selected unless the caller passes false.
 */
@Composable
fun TagChip(
    modifier: Modifier = Modifier,
    tag: Tag?,
    slctd: Boolean = true,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: (Tag) -> Unit = {},
) {
    // A null tag or a null name emits nothing, so no chip or placeholder space appears.
    tag?.name?.let {
        // The leading icon has no content description, and the corners use a 24.dp radius.
        FilterChip(
            modifier = modifier,
            selected = slctd,
            leadingIcon = { Icon(imageVector = Icons.Outlined.TagIcon, contentDescription = null) },
            trailingIcon = trailingIcon,
            onClick = { onClick(tag) },
            label = { Text(it) },
            shape = RoundedCornerShape(24.dp)
        )
    }
}
