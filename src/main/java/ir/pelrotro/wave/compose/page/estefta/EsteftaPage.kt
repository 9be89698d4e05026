package ir.pelrotro.wave.compose.page.estefta

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ir.pelrotro.wave.EsteftaatPart.EsteftaActivity
import ir.pelrotro.wave.compose.navigation.ActivityRoute

/**
 * The Q&A page of one subject ("ploan", "loan" or "check") is EsteftaatPart's EsteftaActivity,
 * which reads the "<type>_" string arrays; this opens it and leaves the route.
 */
@Composable
fun EsteftaPage(navController: NavController, type: String?) {
    ActivityRoute(navController) { Intent(it, EsteftaActivity::class.java).putExtra("esteftaPlan", type + "_") }
}
