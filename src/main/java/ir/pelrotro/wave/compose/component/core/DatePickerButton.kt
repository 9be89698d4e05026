/*
 * Shows a rounded button, or any clickable content, that opens a Jalali date picker dialog and
 * reports the chosen day as a Gregorian "year-month-day" string. DatePickerButton and
 * DatePickerAny each keep a remembered boolean state and set it to true on click. They pass that
 * state to the private DatePicker, which hands it to JalaliDatePickerDialog to control whether the
 * dialog is shown. When a date is picked, it is converted with jalaliToGregorian, zero-padded and
 * passed to onChangedDate. onChange separately builds an intent for DatePickerActivity and a
 * launcher that forwards a returned "date" extra to the same callback.
 */
package ir.pelrotro.wave.compose.component.core

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.EditCalendar
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.gmail.hamedvakhide.compose_jalali_datepicker.JalaliDatePickerDialog

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.activity.DatePickerActivity
import ir.pelrotro.wave.compose.util.jalaliToGregorian
import ir.huri.jcal.JalaliCalendar

@Composable
fun DatePickerButton(
    title: String,
    date: String?,
    enabled: Boolean = true,
    modifier: Modifier = Modifier.fillMaxWidth(),
    icon: ImageVector = Icons.Rounded.EditCalendar,
    onChangedDate: (dateString: String) -> Unit
) {
    // Remembered so the open flag survives recomposition; the same MutableState object is passed
    // to DatePicker, so the dialog sees the flag the click sets.
    val openDialog = remember { mutableStateOf(false) }

    Button(
        modifier = modifier.padding(0.dp),
        enabled = enabled,
        onClick = { openDialog.value = true },
        shape = RoundedCornerShape(12.dp),

    ) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize)
        )
        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        // Puts the title on one line and the date, converted by Extra.Milady2Persian, on the next;
        // a null or blank date shows a Persian placeholder instead.
        Text(
            if (!date.isNullOrBlank()) "$title\n${Extra.Milady2Persian(date)}" else "$title\nتعیین نشده",
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

    }

    // Placed after the Button rather than inside its content lambda, so the dialog is not part of
    // the button's content.
    DatePicker(openDialog, onChangedDate)

}

@Composable
private fun DatePicker(openDialog: MutableState<Boolean>, onChangedDate: (dateString: String) -> Unit) {
    val calendar = JalaliCalendar()
    // Maps the current theme's colours onto the dialog's colour roles; several roles reuse
    // onBackground or secondary.
    val surfaceVariant = MaterialTheme.colorScheme.secondaryContainer
    val primary = MaterialTheme.colorScheme.secondary
    val background = MaterialTheme.colorScheme.background
    val textBackground = MaterialTheme.colorScheme.onBackground
    val onSurface = MaterialTheme.colorScheme.onBackground
    val onSurfaceVariant = MaterialTheme.colorScheme.onBackground
    val outline = MaterialTheme.colorScheme.onBackground
    val onSecondary = MaterialTheme.colorScheme.primary
    val surface = MaterialTheme.colorScheme.secondary
    val secondary = MaterialTheme.colorScheme.secondary

    // Arguments are positional, so the colour values must stay in the order of the dialog's
    // parameters; the first lambda does nothing and the second handles the picked date.
    JalaliDatePickerDialog(
        openDialog,
        calendar,
        {
        },
        {
            // The converted result is read as year, month and day at indices 0, 1 and 2.
            val get = jalaliToGregorian(it.year, it.month, it.day)
            val year = get[0]
            val month = get[1]
            val day = get[2]

            val monthText = if ((month - 1) > 9) "${month - 1}" else "0${month - 1}"
            // Pads single-digit days, so 7 becomes "07" while 12 stays "12".
            val dayText = if (day > 9) "$day" else "0$day"

            // The year is passed through unpadded, so the string has the form year-MM-DD.
            onChangedDate("$year-$monthText-$dayText")
        },
        background,
        textBackground,
        surfaceVariant,
        primary,
        onSurface,
        onSurfaceVariant,
        onSecondary,
        surface,
        secondary,
        outline
    )
}

@Composable
fun DatePickerAny(modifier: Modifier = Modifier, onChangedDate: (dateString: String) -> Unit, content: @Composable () -> Unit) {
    val (intent, launcher) = onChange(onChangedDate)
    val openDialog = remember { mutableStateOf(false) }
    // A click anywhere in the box opens the dialog, and the content is aligned to the top start.
    Box(modifier = modifier.clickable { openDialog.value = true }, contentAlignment = Alignment.TopStart) {
        content()
    }

    DatePicker(openDialog, onChangedDate)
}

@Composable
private fun onChange(onChangedDate: (dateString: String) -> Unit): Pair<Intent, ManagedActivityResultLauncher<Intent, ActivityResult>> {
    val context = LocalContext.current
    val intent = Intent(context, DatePickerActivity::class.java)

    // The launcher is remembered across recompositions, and its callback runs when the launched
    // activity returns a result.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { actResult ->
        if (actResult.resultCode == Activity.RESULT_OK) {
            // Only an OK result that carries a non-null "date" extra reaches onChangedDate; any
            // other result reports nothing.
            actResult.data?.getStringExtra("date")?.let(onChangedDate)
        }

    }
    return Pair(intent, launcher)
}
