/*
 * Waits 200 ms and then empties the enteredPass state, so it must be called from a coroutine.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun clearEnteredPass(enteredPass: MutableState<String>) {
    delay(200)
    enteredPass.value = ""
}
