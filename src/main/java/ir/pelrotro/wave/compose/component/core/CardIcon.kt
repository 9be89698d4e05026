/*
 * Draws a bank's icon at chip-avatar size, either from a Card or straight from a bank name; the
 * Card overload only forwards its bankName to the other one.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import coil.compose.rememberAsyncImagePainter

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Card

@Composable
fun CardIcon(
    slctdCard: Card?,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    // A null card gives a null bankName, which is passed on to Extra.getImageBank as it is.
    CardIcon(bankName = slctdCard?.bankName, modifier, tint)
}

@Composable
fun CardIcon(
    bankName: String?,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    // Coil's painter loads whatever Extra.getImageBank returns for the name, called with the
    // account-balance drawable and true as its other arguments, and the tint is applied over the
    // loaded image.
    Icon(
        painter = rememberAsyncImagePainter(Extra.getImageBank(bankName, R.drawable.ic_round_account_balance_24, true)),
        contentDescription = "بانک",
        modifier = modifier.size(InputChipDefaults.AvatarSize),
        tint = tint
    )
}
