/*
 * Stores a composable lambda that draws the filled-style search icon, while SearchIcon draws the
 * rounded style with the same description.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val FilledSearchIcon: @Composable (() -> Unit) =
    @Composable {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "جستجو"
        )
    }
