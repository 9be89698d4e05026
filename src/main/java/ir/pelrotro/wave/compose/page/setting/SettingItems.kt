/*
 * Provides the shared page frame and the row widgets that the settings pages are built from. Each
 * row takes a Compose state to display plus an onChange writer. It sets the state first and then
 * calls the writer, so the screen shows the new value even though callers only persist it.
 * pickTime is a plain function that opens a 24-hour time picker and passes the result on.
 */
package ir.pelrotro.wave.compose.page.setting

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveSwitch
import ir.pelrotro.wave.compose.component.core.dialog.Docs

/** A settings page: the top bar (back pops the route) over a scrolling column of items. */
@Composable
fun SettingPage(
    title: String,
    navController: NavController,
    docsUrl: Docs.Urls? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // The Scaffold inner padding is applied before scrolling, so the items start below the top
    // bar. Back pops the nav back stack.
    Scaffold(topBar = { SimpleTopBarNew(title, docsUrl = docsUrl) { navController.popBackStack() } }) { p ->
        Column(
            Modifier.padding(p).fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp), content = content
        )
    }
}

/** A switch row; a change updates the shown state and is written by onChange. */
@Composable
fun SwitchItem(title: String, state: MutableState<Boolean>, onChange: (Boolean) -> Unit) {
    // Shared by the row click and the switch, so both paths update the state and call onChange the
    // same way.
    val change = { v: Boolean -> state.value = v; onChange(v) }
    Row(
        Modifier.fillMaxWidth().clickable { change(!state.value) }.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, Modifier.weight(1f))
        WaveSwitch(state.value, onCheckedChange = change)
    }
}

/**
 * A tappable row with the title on the left and the current value on the right. The value defaults
 * to empty.
 */
@Composable
fun ClickItem(title: String, value: String = "", onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp)) {
        Text(title, Modifier.weight(1f))
        Text(value)
    }
}

@Composable
fun TextItem(title: String, state: MutableState<String>, onChange: (String) -> Unit) {
    // Every keystroke sets the state and calls onChange, so the writer runs once per edit, not
    // when the field loses focus.
    OutlinedTextField(state.value, { state.value = it; onChange(it) }, Modifier.fillMaxWidth(), label = { Text(title) })
}

/** A number chosen with - and + within range. */
@Composable
fun NumberItem(title: String, state: MutableIntState, range: IntRange, onChange: (Int) -> Unit) {
    // A value outside the range changes neither the state nor the stored setting. For example,
    // with range 0..2 at 0, the minus button asks for -1 and is dropped.
    val change = { v: Int -> if (v in range) { state.intValue = v; onChange(v) } }
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        TextButton({ change(state.intValue - 1) }) { Text("-") }
        Text(state.intValue.toString())
        TextButton({ change(state.intValue + 1) }) { Text("+") }
    }
}

/** Asks a time of day, then hands the hour and minute on. */
fun pickTime(context: Context, time: IntArray, onPicked: (Int, Int) -> Unit) =
    TimePickerDialog(context, { _, h, m -> onPicked(h, m) }, time[0], time[1], true).show()
