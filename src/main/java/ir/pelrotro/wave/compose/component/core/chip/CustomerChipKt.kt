/*
 * Renders a customer as a filter chip that is never shown as selected, labelled with the
 * customer's display name and led by the customer's icon. It has an optional trailing slot, and
 * tapping it hands the customer to onClick.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.model.common.Customer

@Composable
fun PersonChip(
    modifier: Modifier = Modifier,
    customer: Customer?,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: (Customer) -> Unit = {},
) {
    // Returns before drawing anything when customer or its showName is null, so no chip appears
    // for a missing customer or a missing name.
    val showName = (customer?.showName) ?: return
    // Rounds the corners by the avatar size, the same shape LenderChip uses.
    val shape = RoundedCornerShape(InputChipDefaults.AvatarSize)
    FilterChip(
        selected = false,
        onClick = { customer?.let(onClick) },
        label = { Text(showName) },
        modifier = modifier,
        shape = shape,
        leadingIcon = {
            CustomerIconWithPersonSelector(
                customer,
                {},
                iconSize = InputChipDefaults.AvatarSize,
            )
        },
        trailingIcon = trailingIcon,
    )
}
