/*
 * Draws a lender's avatar at input-chip avatar size. It shows the customer's avatar when a
 * customer is set, and otherwise a circle-clipped drawable tinted with the theme's primary color.
 * When both fields are null, nothing is drawn.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import ir.pelrotro.wave.compose.model.personal.LoanLender

@Composable
fun LenderIcon(lender: LoanLender) {
    when {
        // This branch is checked first, so a customer wins even when noCustomerIcon is also set.
        lender.customer != null -> {
            // Person selection is a no-op here, so the avatar is display-only.
            CustomerIconWithPersonSelector(
                customer = lender.customer,
                onPersonSelect = {},
                iconSize = InputChipDefaults.AvatarSize
            )
        }
        lender.noCustomerIcon != null -> {
            Icon(
                painter = painterResource(id = lender.noCustomerIcon),
                contentDescription = "",
                modifier = Modifier
                    .clip(CircleShape)
                    .size(InputChipDefaults.AvatarSize),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
