/*
 * Holds two reusable composable lambdas for a phone number selector: an empty slot and a call
 * icon.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$WaveSelectPhoneNumberKt` {
    /**
     * Invoking this emits no UI.
     */
    internal val `lambda-1`: @Composable () -> Unit = {  }

    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Call, contentDescription = "call")
    }
}
