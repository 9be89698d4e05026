package ir.pelrotro.wave.compose.component.calendar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.CalendarPart.core.PersianCalendarHandler
import ir.pelrotro.wave.R

/** The header's "today" button. */
internal val CalendarHeaderLambda1: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.today)) }

/** Whether the month grid is expanded: an up arrow to fold it, a down arrow to open it. */
internal val CalendarHeaderLambda2: @Composable AnimatedContentScope.(Boolean) -> Unit = { expanded ->
    Icon(if (expanded) Icons.Rounded.KeyboardArrowUp else Icons.Rounded.KeyboardArrowDown, null)
}

/** The header's "go to date" button. */
internal val CalendarHeaderLambda3: @Composable RowScope.() -> Unit = { Text("برو به تاریخ") }

/** Week-day initials over the grid, Saturday first. */
internal val CalendarHeaderLambda4: @Composable LazyGridItemScope.(Int) -> Unit = {
    Text(PersianCalendarHandler.WEEK_DAY_NAMES[it].take(1), textAlign = TextAlign.Center)
}

/** An empty cell before the month's first day. */
internal val CalendarHeaderLambda5: @Composable LazyGridItemScope.(Int) -> Unit = {}
