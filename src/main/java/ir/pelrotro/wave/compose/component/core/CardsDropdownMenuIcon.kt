package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCard
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icon composable for CardsDropdownMenu.
 * Contains an add card icon.
 */
@Composable
fun CardsDropdownMenuIcon(
) {
    // The description names the action, "new account", rather than the card shape of the icon.
    Icon(
        imageVector = Icons.Outlined.AddCard,
        contentDescription = "حساب جدید",
    )
}
