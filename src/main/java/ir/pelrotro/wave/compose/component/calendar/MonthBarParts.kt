package ir.pelrotro.wave.compose.component.calendar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Today
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import ir.pelrotro.wave.R

/** The month bar's "go to today" action icon. */
internal val MonthBarLambda1: @Composable () -> Unit = { Icon(Icons.Rounded.Today, stringResource(R.string.today)) }

/** The month bar's back button leaves the calendar. */
internal class MonthBarClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

@Composable
internal fun MonthBarIcon() {
    Icon(Icons.Rounded.ArrowBack, "بازگشت")
}
