/*
 * Gates the app behind a four-digit PIN. chkStartPin decides at start whether to push the
 * LockScreen route. LockScreen gathers digits from a three-column keypad into EnteredPassState,
 * and an effect keyed on that text checks each full entry against the stored pass. A match pops
 * the lock; a miss flags the error and resets the entry. CircleWithNumber draws each key.
 */
package ir.pelrotro.wave.compose.screen.common

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting

/** Sends the start to "LockScreen" when the PIN screen is active in the settings. */
fun chkStartPin(context: Context, navController: NavController): Boolean {
    // False means nothing was navigated and the caller goes on normally; true means the lock is
    // now on top.
    if (!Setting(context).activePinScreen) return false
    navController.navigate("LockScreen")
    return true
}

/** The PIN pad: four circles fill as digits are typed; the stored PIN opens the screen below. */
@Composable
fun LockScreen(navController: NavController) {
    val context = LocalContext.current
    val setting = remember { Setting(context) }
    val enteredPass = remember { EnteredPassState() }
    val showHelp = remember { mutableStateOf(false) }
    val wrong = remember { mutableStateOf(false) }
    // Back closes the whole activity instead of popping the route, so the screen below cannot be
    // reached by going back.
    BackHandler { (context as? Activity)?.finish() }
    // Reruns whenever the entered text changes, but checks only at four characters. For example,
    // "1234" against a stored "1234" pops the route.
    LaunchedEffect(enteredPass.value) {
        if (enteredPass.value.length == 4) {
            if (enteredPass.value == setting.pass) navController.popBackStack()
            else {
                wrong.value = true
                // wrong stays set until the next digit is typed, which clears it in onEnterPass.
                clearEnteredPass(enteredPass)
            }
        }
    }
    // Twelve labels fill a 3 by 4 grid. NumbersItemContent gets them together with the remove,
    // help and digit callbacks.
    val items = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "?", "0", "rmv")
    val content = NumbersItemContent(items,
        onRmvPass = { enteredPass.value = enteredPass.value.dropLast(1) },
        onShowHelp = { showHelp.value = true },
        onEnterPass = { if (enteredPass.value.length < 4) { wrong.value = false; enteredPass.value += it } })
    Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)) {
        Text("رمز ورود را وارد کنید")
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            val color = MaterialTheme.colorScheme.primary
            // Circle i is filled when i is below the entered length; two digits fill circles 0 and
            // 1.
            repeat(4) { Canvas(Modifier.size(16.dp), onDraw = CircleDrawLambda(color, it < enteredPass.value.length)) }
        }
        if (wrong.value) Text("رمز اشتباه است", color = MaterialTheme.colorScheme.error)
        // An empty stored hint shows the fallback message instead.
        if (showHelp.value) Text(setting.hintPass.ifEmpty { "راهنمای رمز ثبت نشده است" })
        // Three 64 dp keys plus two 12 dp gaps give the 216 dp width. Four rows give 256 + 36 =
        // 292 dp height.
        LazyVerticalGrid(GridCells.Fixed(3), Modifier.size(216.dp, 292.dp), horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(items.size) { content(this, it) }
        }
    }
}

/** One key of the pad: its label inside a circle. */
@Composable
fun CircleWithNumber(num: String, onClick: (String) -> Unit) {
    val color = MaterialTheme.colorScheme.primary
    Box(Modifier.size(64.dp).clickable { onClick(num) }, contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize(), onDraw = CircleDrawLambda(color, false))
        // The "rmv" key shows a backspace symbol, but the click still passes "rmv".
        Text(if (num == "rmv") "⌫" else num)
    }
}
