/*
 * A pass-through route: it starts PermissionsActivity, then pops itself, so leaving the activity
 * returns to the screen that opened this route.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import ir.pelrotro.wave.AccountingPart.activity.PermissionsActivity

/** Route "PermissionScreen": the job is PermissionsActivity's; start it and leave the route. */
@Composable
fun PermissionsScreen(navController: NavController) {
    val context = LocalContext.current
    // Keyed on Unit, so this runs once when entering composition, not on every recomposition.
    LaunchedEffect(Unit) {
        context.startActivity(Intent(context, PermissionsActivity::class.java))
        navController.popBackStack()
    }
}
