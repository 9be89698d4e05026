package ir.pelrotro.wave.compose.screen.common

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ir.pelrotro.wave.CalendarPart.Activity.CalendarActivity
import ir.pelrotro.wave.compose.navigation.ActivityRoute

/** "CalendarScreen" is the View-based CalendarActivity (day lists, go to date, settings). */
@Composable
fun CalendarScreen(navController: NavHostController) {
    // The tomorrow-events notification's "ShowTomorrow" is passed on to the calendar.
    ActivityRoute(navController) { c ->
        val showTomorrow = (c as? Activity)?.intent?.getBooleanExtra("ShowTomorrow", false) ?: false
        Intent(c, CalendarActivity::class.java).putExtra("ShowTomorrow", showTomorrow)
    }
}
