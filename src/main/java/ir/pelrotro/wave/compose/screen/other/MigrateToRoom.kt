/*
 * Shows a full-screen message, then leaves the screen on its own once the view model reports that
 * notes have loaded. The composable collects the view model's inited flag as state. When the flag
 * becomes true, a two-second wait runs and the back stack is popped, returning to the previous
 * screen.
 */
package ir.pelrotro.wave.compose.screen.other

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.delay

@Composable
fun MigrateToRoom(navController: NavController, vm: MigrateToRoomVM = hiltViewModel()) {
    val inited by vm.inited.collectAsState()

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Text("بروزرسانی دیتابیس...\nبعد از ۵ ثانیه، دکمه بازگشت را فشار دهید. ",
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            textAlign = TextAlign.Center)
    }
    if (inited) {
        // The constant key starts the effect once while inited stays true, and recomposition does
        // not restart it, so popBackStack runs only one time.
        LaunchedEffect(key1 = true) {
            delay(2000)
            navController.popBackStack()
        }
    }

}
