/*
 * A Material3 exposed dropdown on a read-only WaveTextField. Only expanded is kept here; the
 * chosen card lives with the caller and comes back as card. Picking a card calls onCardChange. The
 * last entry starts AddCardActivity from the composition's context instead of navigating with
 * navController.
 */
package ir.pelrotro.wave.compose.component.core

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.AccountingPart.activity.adds.AddCardActivity
import ir.pelrotro.wave.compose.model.common.Card

/**
 * Read-only field showing the chosen card; its menu lists cardList and ends with "new account",
 * which opens the add-card screen. The caller keeps the choice and passes it back as card.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardsDropdownMenu(
    modifier: Modifier = Modifier,
    card: Card?,
    cardList: List<Card>,
    navController: NavController,
    onCardChange: (Card) -> Unit
) {
    // This Context is what starts AddCardActivity.
    val context = LocalContext.current
    // Held with remember, so the open state is lost when the composable leaves the composition.
    val expanded = remember { mutableStateOf(false) }
    // The box toggles expanded when the anchor is tapped.
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }, modifier = modifier) {
        // onValueChange is empty because readOnly blocks typing; menuAnchor sets the field as the
        // spot the menu opens from. A null card shows the placeholder text.
        WaveTextField(
            value = card?.name ?: "انتخاب نشده",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth().menuAnchor(),
            readOnly = true,
            leadingIcon = { CardIcon(slctdCard = card, modifier = Modifier.size(24.dp)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded.value) }
        )
        // A tap outside closes the menu without changing the card.
        ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Null choices are dropped before onCardChange; expanded is handed over so the items
            // can close the menu.
            CardsDropdownMenuItems(cards = cardList, onChanged = { it?.let(onCardChange) }, expanded = expanded)
            // The menu closes before AddCardActivity starts.
            DropdownMenuItem(
                text = { Text("حساب جدید") },
                onClick = {
                    expanded.value = false
                    context.startActivity(Intent(context, AddCardActivity::class.java))
                },
                trailingIcon = { CardsDropdownMenuIcon() }
            )
        }
    }
}
