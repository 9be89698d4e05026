/*
 * Renders a card as a filter chip tinted by its bank. The bank color is looked up through
 * Extra.getColorBank with the current context, then combined with black through combineColor. That
 * one color drives the leading icon tint, the chip's icon color and the border. The caller owns
 * selection through slctd, and a click hands the card back.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.theme.combineColor

@Composable
fun CardChip(
    modifier: Modifier = Modifier,
    card: Card?,
    slctd: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null,
    onClick: (card: Card) -> Unit = {},
) {
    // A null card draws nothing, so the chip takes no space.
    if (card != null) {
        val color = combineColor(
            Color(Extra.getColorBank(card.bankName, LocalContext.current)),
            Color.Black
        )
        val shape = RoundedCornerShape(24.dp)
        val colors = FilterChipDefaults.filterChipColors(
            iconColor = color
        )
        val border = FilterChipDefaults.filterChipBorder(
            enabled = true, selected = slctd, borderColor = color
        )
        // onClick receives the card as a non-null value because of the check above.
        FilterChip(
            selected = slctd,
            onClick = { onClick(card) },
            label = {
                Text(text = card.name)
            },
            modifier = modifier,
            leadingIcon = { CardIcon(slctdCard = card, tint = color) },
            trailingIcon = trailingIcon,
            shape = shape,
            colors = colors,
            border = border,
        )
    }
}
