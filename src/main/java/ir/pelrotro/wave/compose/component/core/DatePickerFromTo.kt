/*
 * Shows a date-range picker: a row of preset buttons that push a from/to pair through the two
 * callbacks, and a row of two date pickers bound to the current values. The component keeps no
 * state of its own, so the caller owns fromDate and toDate and must pass the callback results back
 * in for the pickers to show them. On first composition, if either bound is missing, the range
 * chosen by defaultDates is pushed once.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.util.calendarToString

@Composable
fun DatePickerFromTo(
    fromDate: String? = null,
    toDate: String? = null,
    onFromDateChange: (String?) -> Unit,
    onToDateChange: (String?) -> Unit,
    defaultDates: DefaultDate = DefaultDate.Month
) {
    // Apply the default range once when no complete range was given
    LaunchedEffect(Unit) {
        // The check sees only the values passed at first composition, because the Unit key stops
        // the effect from rerunning when they change.
        if (fromDate.isNullOrEmpty() || toDate.isNullOrEmpty()) {
            // Matching on level picks exactly one branch, since each constant's level is distinct;
            // for example, Month has level 2.
            when (defaultDates.level) {
                DefaultDate.Today.level -> {
                    onFromDateChange(calendarToString())
                    onToDateChange(calendarToString())
                }

                DefaultDate.Month.level -> {
                    // The first entry of the returned pair is the start and the second is the end,
                    // and the Year branch below uses the same order.
                    onFromDateChange(Extra.getFromToThisMonth()[0])
                    onToDateChange(Extra.getFromToThisMonth()[1])
                }

                DefaultDate.Year.level -> {
                    onFromDateChange(Extra.getFromToThisYear()[0])
                    onToDateChange(Extra.getFromToThisYear()[1])
                }

                // Infinite clears both bounds, so the pickers below show an empty string.
                DefaultDate.Infinite.level -> {
                    onFromDateChange(null)
                    onToDateChange(null)
                }

            }
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        Button(
            {
                onFromDateChange(calendarToString())
                onToDateChange(calendarToString())
            }
        ) {
            Text(stringResource(id = R.string.today))
        }
        Button(
            {
                onFromDateChange(Extra.getFromToThisMonth()[0])
                onToDateChange(Extra.getFromToThisMonth()[1])
            }
        ) {
            Text(stringResource(id = R.string.month))
        }
        Button(
            {
                onFromDateChange(Extra.getFromToThisYear()[0])
                onToDateChange(Extra.getFromToThisYear()[1])
            }
        ) {
            Text(stringResource(id = R.string.year))
        }
        Button(
            {
                // From the same day one year ago until today
                var lastYear = calendarToString().split("-").toMutableList()
                // The first dash-separated field is parsed as a number and lowered by one, and
                // results of 9 or less get a leading zero, so 10 becomes "09" while larger values
                // keep their digits.
                lastYear[0] = (lastYear[0].toInt() - 1).let {
                    return@let if (it > 9) "$it" else "0$it"
                }
                onFromDateChange(lastYear.joinToString("-"))
                onToDateChange(calendarToString())
            }
        ) {
            Text(stringResource(id = R.string.last_year))
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        DatePickerButton(
            title = "تاریخ شروع",
            date = fromDate ?: "",
            modifier = Modifier.weight(1f),
            onChangedDate = onFromDateChange
        )
        Spacer(modifier = Modifier.height(8.dp))
        DatePickerButton(
            title = "تاریخ پایان",
            date = toDate ?: "",
            modifier = Modifier.weight(1f),
            onChangedDate = onToDateChange
        )
    }

}
