/*
 * Provides the add button of the stock entry/exit list: a click handler that navigates to the add
 * route, and a shared icon lambda for the button's content.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.navigation.ProductRoutes

/** The stock entry/exit list's add button: opens a new entry/exit (no id). */
internal class EntryExitProductFabOnClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(ProductRoutes.AddEntryExitProduct)
    }
}

internal object ComposableSingletonsEntryExitProductKt {
    /**
     * Created once as a val of the object, so every composition reuses this same lambda instance.
     */
    val lambda_2: @Composable () -> Unit = { Icon(Icons.Rounded.Add, "ورود و خروج جدید") }
}
