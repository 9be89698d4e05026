/*
 * Renders a loan lender as a filter chip labelled with the lender's name and led by the lender's
 * icon. It has an optional trailing slot, slctd sets whether it shows as selected, and onClick
 * runs on tap.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.model.personal.LoanLender

@Composable
fun LenderChip(
    lender: LoanLender,
    modifier: Modifier = Modifier,
    slctd: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // Rounds the corners by the avatar size, matching PersonChip so both chips share one shape.
    val shape = RoundedCornerShape(InputChipDefaults.AvatarSize)
    FilterChip(
        selected = slctd,
        onClick = onClick,
        label = { Text(lender.name) },
        modifier = modifier,
        shape = shape,
        leadingIcon = {
            LenderIcon(lender = lender)
        },
        trailingIcon = trailingIcon,
    )
}
