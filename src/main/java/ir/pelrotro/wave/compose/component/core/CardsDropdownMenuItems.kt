/*
 * Renders one dropdown menu item per card, showing the card's name right-aligned beside a card
 * icon tinted from the card's bank color. A click closes the menu through the shared expanded
 * state and then passes the chosen card to the callback.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.theme.combineColor

/**
 * The ColumnScope receiver means this can only be called from column-scoped content, such as a
 * dropdown menu's body; expanded is the caller's menu state and is set to false before onChanged
 * runs.
 */
@Composable
fun ColumnScope.CardsDropdownMenuItems(
    cards: List<Card>,
    onChanged: (newIndex: Card?) -> Unit,
    expanded: MutableState<Boolean>,
) {
    // Items follow list order, and an empty list shows none; each tint is looked up with the
    // card's bankName and the current context, then passed through combineColor with black.
    cards.forEach { card ->
        DropdownMenuItem(
            text = {
                Text(
                    text = card.name,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Right,
                )
            },
            onClick = {
                expanded.value = false
                // a card with id -1 is reported as no selection
                onChanged.invoke(if (card.id == -1L) null else card)
            },
            trailingIcon = {
                CardIcon(
                    slctdCard = card,
                    modifier = Modifier.size(24.dp),
                    tint = combineColor(
                        Color(Extra.getColorBank(card.bankName, LocalContext.current)),
                        Color.Black
                    )
                )
            }
        )
    }
}
