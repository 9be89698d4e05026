/*
 * Holds the bed-bes report screen's composable slot lambdas as vals of one object, so every caller
 * gets the same lambda instances. Most entries point to the top-level bedBesReportScreenLambda
 * values, while lambda_2 and lambda_3 are defined here.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

internal object ComposableSingletonsBedBesReportScreen {
    internal val lambda_1: @Composable ((Boolean) -> Unit) = bedBesReportScreenLambda1

    /**
     * hiltViewModel resolves BedBesReportVM from the current ViewModelStoreOwner during
     * composition, so the FAB row shares the screen's instance.
     */
    internal val lambda_2: @Composable ((RowScope.() -> Unit)) = {
        FabButtons(hiltViewModel<BedBesReportVM>())
    }

    /**
     * Gives the same filled Search icon as bedBesReportScreenLambda6, but it is built inline here.
     */
    internal val lambda_3: @Composable (() -> Unit) = {
        Icon(imageVector= Icons.Filled.Search, contentDescription = "جستجو")
    }

    internal val lambda_4: @Composable (() -> Unit) = bedBesReportScreenLambda4

    internal val lambda_5: @Composable (() -> Unit) = bedBesReportScreenLambda5

    internal val lambda_6: @Composable (() -> Unit) = bedBesReportScreenLambda6

    internal val lambda_7: @Composable (() -> Unit) = bedBesReportScreenLambda7

    internal val lambda_8: @Composable (() -> Unit) = bedBesReportScreenLambda8

}
