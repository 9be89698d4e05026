// Stands in for Capturable's controller (dev.shreyaspatil.capturable.controller): capture() asks
// the Capturable it is given to for a bitmap of its content (at its next draw).
package dev.shreyaspatil.capturable.controller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

class CaptureController internal constructor() {
    internal val requests = mutableIntStateOf(0)
    internal var served = 0

    fun capture() { requests.intValue++ }
}

@Composable
fun rememberCaptureController() = remember { CaptureController() }
