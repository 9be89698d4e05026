/*
 * Runs a capture with share mode switched on: it sets the shared flag true, waits 300 ms, requests
 * the capture, waits again, then clears the flag.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState
import dev.shreyaspatil.capturable.controller.CaptureController
import kotlinx.coroutines.delay

class CaptureWithShareMode(
    private val captureController: CaptureController,
    private val shareMode: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // The pause gives the share-mode state time to take effect before capture is requested.
        shareMode.value = true; delay(300)
        captureController.capture()
        delay(300); shareMode.value = false
    }
}
