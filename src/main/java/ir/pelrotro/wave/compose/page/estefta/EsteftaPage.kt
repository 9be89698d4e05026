package ir.pelrotro.wave.compose.page.estefta

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

/**
 * The Q&A page of one subject ("ploan", "loan" or "check") is EsteftaatPart's EsteftaActivity,
 * which reads the "<type>_" string arrays; this opens it and leaves the route. The activity is
 * named by class name.
 */
@Composable
fun EsteftaPage(navController: NavController, type: String?) {
    val context = LocalContext.current
    LaunchedEffect(type) {
        context.startActivity(
            Intent().setClassName(context, "ir.pelrotro.wave.EsteftaatPart.EsteftaActivity")
                .putExtra("esteftaPlan", type + "_")
        )
        navController.popBackStack()
    }
}
