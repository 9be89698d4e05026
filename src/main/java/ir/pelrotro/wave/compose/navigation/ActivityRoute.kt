package ir.pelrotro.wave.compose.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

/**
 * A route whose job an older activity does: starts that activity and leaves the route, so back
 * returns to the screen that navigated here.
 */
@Composable
internal fun ActivityRoute(navController: NavController, intent: (Context) -> Intent) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        context.startActivity(intent(context))
        navController.popBackStack()
    }
}
