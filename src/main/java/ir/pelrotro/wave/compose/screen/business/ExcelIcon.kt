/*
 * Stores a composable lambda that draws the app's export drawable as an icon, unlike the Material
 * vector icons beside it.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelrotro.wave.R

internal val ExcelIcon: @Composable (() -> Unit) =
    @Composable {
        // painterResource loads the drawable during composition, so this lambda can only run from
        // composable code.
        Icon(
            painter = painterResource(id = R.drawable.ic_export_excel),
            contentDescription = "اکسل"
        )
    }
