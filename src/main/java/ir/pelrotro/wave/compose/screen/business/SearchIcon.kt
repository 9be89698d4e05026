/*
 * Stores a composable lambda that draws the rounded search icon, the rounded counterpart of
 * FilledSearchIcon with the same description.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val SearchIcon: @Composable (() -> Unit) =
    @Composable {
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = "جستجو"
        )
    }
