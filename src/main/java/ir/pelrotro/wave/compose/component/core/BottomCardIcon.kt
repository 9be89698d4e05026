package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icon composable for BottomCard.
 * Contains a keyboard arrow down icon.
 */
@Composable
fun BottomCardIcon() {
    // The description says "close", not "arrow down", because tapping this icon closes the card.
    Icon(
        imageVector = Icons.Rounded.KeyboardArrowDown,
        contentDescription = "بستن",
    )
}
