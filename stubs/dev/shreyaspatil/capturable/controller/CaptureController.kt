// Stands in for Capturable's controller (dev.shreyaspatil.capturable.controller): capture() asks
// the Capturable it is given to for a bitmap of its content.
package dev.shreyaspatil.capturable.controller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel

class CaptureController internal constructor() {
    internal val requests = Channel<Unit>(Channel.CONFLATED)

    fun capture() { requests.trySend(Unit) }
}

@Composable
fun rememberCaptureController() = remember { CaptureController() }
