/*
 * Keeps one stateless composable text lambda in a singleton object.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/**
 * Composable singleton lambdas for [VisitorSelector].
 */
object ComposableSingletonsVisitorSelectorKt {
    /**
     * Filling the width lets start alignment place the text at the leading edge, which is the
     * right side in RTL layouts.
     */
    internal val lambda1 : @Composable () -> Unit = {
            Text(
                "همه",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start
            )
    }
}
